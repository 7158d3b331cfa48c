/*
 * Talks to NoticeListModel for the notice screen. It loads one page of notices at a time into the
 * view and marks a notice read. Both requests show and close the loading dialog and route errors
 * to the view. Only the page load also ends the refresh state. clear() cancels the model's
 * requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NoticeListModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.view.INoticeListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class NoticeListPresenter implements IBasePresenter {

    private NoticeListModel mModel;

    private INoticeListView mView;

    public NoticeListPresenter(INoticeListView view) {
        mView = view;
        mModel = new NoticeListModel();
    }

    public void requestNoticeList(int pageNo) {
        // pageNo is sent as given, and the whole PageBean goes to setList.
        mModel.noticeList(pageNo, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                // Ends pull-to-refresh together with the dialog, whatever the outcome.
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, PageBean data) {
                mView.setList(data);
            }
        });
    }

    /**
     * Marks the notice read. The reply only closes the dialog: the model reports nothing else for it.
     */
    public void readDetail(int id) {
        // id is sent unchanged. Errors are still toasted or routed like the list request.
        mModel.readNotice(id, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
            }
        });
    }

    @Override
    public void clear() {
        // Cancels both the list and the read requests through the shared model.
        mModel.cancelRequest();
    }
}
