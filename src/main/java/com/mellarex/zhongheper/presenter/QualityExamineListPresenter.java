/*
 * Feeds an inspection list screen for both its first load and later reloads. Each request shows
 * the loading dialog only when isFirst is true. onPostExecute always cancels the dialog and calls
 * onRefreshComplete, which ends whichever indicator is active. Errors go to the view's toast,
 * token and network hooks.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.QualityExamineListModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;
import com.mellarex.zhongheper.view.IQualityExamineListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class QualityExamineListPresenter implements IBasePresenter {

    private QualityExamineListModel mModel;
    private IQualityExamineListView mView;

    public QualityExamineListPresenter(IQualityExamineListView iQualityExamineListView) {
        mView = iQualityExamineListView;
        mModel = new QualityExamineListModel();
    }

    /**
     * pageNum is forwarded to the model unchanged, and the resulting PageBean is passed whole to
     * setList.
     */
    public void requestQualityList(boolean isFirst, int pageNum) {
        mModel.requestQualityList(pageNum, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                if (isFirst) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, PageBean items) {
                mView.setList(items);
            }
        });
    }

    /**
     * Unpaged variant: no page number is sent, and the result is a plain list of
     * QualityExamineListBean.
     */
    public void requestDeviceList(boolean isFirst) {
        mModel.requestDeviceList(new HttpRequestListener<List<QualityExamineListBean>>() {
            @Override
            public void onPerExecute() {
                if (isFirst) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, List<QualityExamineListBean> items) {

            }
        });
    }

    /**
     * Cancels through the model, which carries every request this presenter makes.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
