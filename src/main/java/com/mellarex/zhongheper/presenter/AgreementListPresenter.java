/*
 * Loads the agreement list for a region and a type through AgreementListModel and hands it to the
 * view. The loading dialog wraps the request, errors go to the view as toasts or token and network
 * calls, and clear() cancels the request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.AgreementListModel;
import com.mellarex.zhongheper.model.bean.AgreementListBean;
import com.mellarex.zhongheper.view.IAgreementListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class AgreementListPresenter implements IBasePresenter {

    private AgreementListModel mModel;

    private IAgreementListView mView;

    public AgreementListPresenter(IAgreementListView view) {
        mView = view;
        mModel = new AgreementListModel();
    }

    /**
     * regionId and type are sent unchanged; the list goes to setList even when null or empty.
     */
    public void requestList(int regionId, int type) {
        mModel.requestList(regionId, type, new HttpRequestListener<List<AgreementListBean>>() {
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
            public void onResponseSuccess(int code, List<AgreementListBean> data) {
                mView.setList(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
