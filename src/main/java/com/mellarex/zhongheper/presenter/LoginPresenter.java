/*
 * Sends a login with credentials and device identifiers through LoginModel and tells the view the
 * outcome. The Context is only passed on to the model. Server errors become toasts, and network
 * errors get the network toast. clear cancels the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.LoginModel;
import com.mellarex.zhongheper.model.bean.UserBean;
import com.mellarex.zhongheper.view.ILoginView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class LoginPresenter implements IBasePresenter {
    private ILoginView mView;
    private LoginModel mModel;

    public LoginPresenter(ILoginView view) {
        this.mView = view;
        mModel = new LoginModel();
    }

    /**
     * context, name, pwd, mac, pushId and nfcId are forwarded in that order exactly as given, with
     * no validation or trimming here.
     */
    public void login(Context context, String name, String pwd, String mac, String pushId, String nfcId) {
        mModel.login(context, name, pwd, mac, pushId, nfcId, new HttpRequestListener<UserBean>() {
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

            // This hook is empty, so a token error during login produces no toast, no dialog
            // change and no view call.
            @Override
            public void onTokenError(int code, String message) {

            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, UserBean items) {
                // The returned UserBean is not read here; the view only learns that the login
                // succeeded.
                mView.loginSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
