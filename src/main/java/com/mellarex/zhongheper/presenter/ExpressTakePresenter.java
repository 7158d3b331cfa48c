/*
 * Drives the express pickup screen: it fetches a parcel's details by QR code and can then mark the
 * parcel as taken. Each request shows a loading dialog until onPostExecute and sends server
 * messages, token errors and network errors to the view. Both requests go through one
 * ExpressTakeModel, and clear cancels its request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ExpressTakeModel;
import com.mellarex.zhongheper.model.bean.ExpressDetailBean;
import com.mellarex.zhongheper.view.IExpressTakeView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class ExpressTakePresenter implements IBasePresenter {
    private IExpressTakeView mView;
    private ExpressTakeModel mModel;

    public ExpressTakePresenter(IExpressTakeView view) {
        mView = view;
        mModel = new ExpressTakeModel();
    }

    /**
     * On success the parsed ExpressDetailBean goes straight to initUI.
     */
    public void requestDetail(String qrCode) {
        mModel.requestDetail(qrCode, new HttpRequestListener<ExpressDetailBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int state, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int state, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int state, ExpressDetailBean data) {
                mView.initUI(data);
            }
        });
    }

    /**
     * Only success or failure matters here; the response string is ignored and takeSuccess is
     * called on success.
     */
    public void take(String qrCode) {
        mModel.take(qrCode, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int state, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int state, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int state, String data) {
                mView.takeSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
