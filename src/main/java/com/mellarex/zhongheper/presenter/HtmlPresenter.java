/*
 * Fetches one NoticeBean through HtmlModel and hands it to setNoticeSuccess. The loading dialog,
 * error toasts, network toast and token hook are wired to the view the same way as in the other
 * presenters.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.HtmlModel;
import com.mellarex.zhongheper.model.NoticeBean;
import com.mellarex.zhongheper.view.IHtmlView;
import com.mellarex.zhongheper.web.HttpRequestListener;

/**
 * Loads one notice by id for the view.
 */
public class HtmlPresenter implements IBasePresenter {
    /**
     * Both fields are final, so the view and the model stay fixed for the presenter's whole
     * lifetime.
     */
    private final IHtmlView mView;
    private final HtmlModel mModel;

    /**
     * Cancels the model's pending request. It is declared before the constructor, which has no
     * effect on behaviour.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public HtmlPresenter(IHtmlView view) {
        this.mView = view;
        mModel = new HtmlModel();
    }

    /**
     * The id goes to the model as given. The returned bean is forwarded to the view without a null
     * check.
     */
    public void getHtml(int id) {
        mModel.getHtml(id, new HttpRequestListener<NoticeBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int code, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, NoticeBean items) {
                mView.setNoticeSuccess(items);
            }
        });
    }
}
