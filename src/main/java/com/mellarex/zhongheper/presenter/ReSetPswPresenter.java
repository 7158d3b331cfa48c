/*
 * Wraps three model requests, sendpsw, getPsw and sendTihao, with identical handling. The loading
 * dialog opens before each request and closes after it, server errors show the response string as
 * a toast, and token and network failures go to their own view hooks. Only success differs: each
 * call has its own view method. The first two pass the returned string through, while tihaoSuccess
 * receives nothing. All three share one model, so clear() cancels through it.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ReSetPswModel;
import com.mellarex.zhongheper.view.IReSetPswView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class ReSetPswPresenter implements IBasePresenter {

    private final IReSetPswView mView;
    private final ReSetPswModel mModel;

    public ReSetPswPresenter(IReSetPswView view) {
        mView = view;
        mModel = new ReSetPswModel();
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    /**
     * Both arguments go to the model's sendpsw unchanged, and the server's reply string is
     * forwarded to sendPswSuccess.
     */
    public void sendPsw(String mac, String newPasswrod) {
        mModel.sendpsw(mac, newPasswrod, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            // The server's message is shown as is, so its wording comes from the response rather
            // than from the app.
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
            public void onResponseSuccess(int stats, String items) {
                mView.sendPswSuccess(items);
            }
        });
    }

    /**
     * Queries the model with mac alone, and the returned string reaches the view through
     * pswSuccess.
     */
    public void getPsw(String mac) {
        mModel.getPsw(mac, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int stats, String items) {
                mView.pswSuccess(items);
            }
        });
    }

    /**
     * MAC and trim are forwarded as given. On success the response body is discarded and only
     * tihaoSuccess is signalled.
     */
    public void sendTihao(String MAC, String trim) {
        mModel.sendTihao(MAC, trim, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int stats, String items) {
                mView.tihaoSuccess();
            }
        });
    }
}
