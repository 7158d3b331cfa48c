/*
 * Presenter for one order's detail screen: requestDetail loads an OADoOrderDetailBean by id and
 * type and hands it to initUI, and submit posts the user's decision on an id and reports
 * submitSuccess. Both requests share one listener shape, showing the loading dialog before and
 * hiding it after. Response errors are shown as a toast, token errors go to tokenError and network
 * failures go to the network toast. The presenter stores nothing between the two calls, so the
 * caller keeps the id, and clear cancels through the model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OADoOrderDetailModel;
import com.mellarex.zhongheper.model.bean.OADoOrderDetailBean;
import com.mellarex.zhongheper.view.IOADoOrderDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class OADoOrderDetailPresenter implements IBasePresenter {

    private OADoOrderDetailModel mModel;

    private IOADoOrderDetailView mView;

    public OADoOrderDetailPresenter(IOADoOrderDetailView view) {
        mView = view;
        mModel = new OADoOrderDetailModel();
    }

    /**
     * type travels with id to the model; this class gives it no meaning of its own.
     */
    public void requestDetail(int id, int type) {
        mModel.requestDetail(id, type, new HttpRequestListener<OADoOrderDetailBean>() {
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
            public void onResponseSuccess(int code, OADoOrderDetailBean data) {
                mView.initUI(data);
            }
        });
    }

    /**
     * attitude 0 agrees, 1 rejects; content is the reason typed in the dialog.
     */
    public void submit(int id, int attitude, String content) {
        // attitude and content are forwarded without checks, so an empty reason still reaches the
        // model.
        mModel.submit(id, attitude, content, new HttpRequestListener<String>() {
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
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
