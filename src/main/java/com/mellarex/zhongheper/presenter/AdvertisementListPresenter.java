/*
 * Feeds the paged advertisement list and a second, untyped list (getXiaoQu) from
 * AdvertisementListModel to the view. Both requests show the loading dialog and route errors to
 * the view. Only the paged request also ends the view's refresh state. clear() cancels the model's
 * requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.AdvertisementListModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.view.IAdvertisementListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class AdvertisementListPresenter implements IBasePresenter {

    private AdvertisementListModel mModel;

    private IAdvertisementListView mView;

    public AdvertisementListPresenter(IAdvertisementListView view) {
        mView = view;
        mModel = new AdvertisementListModel();
    }

    /**
     * type, projectId and pageNum are sent unchanged; which page comes back is decided by the
     * model and server.
     */
    public void requestList(int type, int projectId, int pageNum) {
        mModel.requestList(type, projectId, pageNum, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                // Ends the refresh indicator together with the dialog. It is placed in
                // onPostExecute because the success, error and network branches do not touch it.
                mView.completeRefresh();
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
                // The whole PageBean goes to the view, so merging or replacing pages is the view's
                // job.
                mView.setList(data);
            }
        });
    }

    public void getXiaoQu() {
        // The reply is typed Object, so the view must cast it; no refresh completion is done here.
        mModel.getXiaoQu(new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object data) {
                mView.setXiaoquList(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
