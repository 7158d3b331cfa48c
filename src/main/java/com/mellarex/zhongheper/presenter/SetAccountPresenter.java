/*
 * Submits a new account value through SetAccountModel and reports the outcome to ISetAccountView.
 * It shows a loading dialog around the request, a toast for server or network errors, tokenError
 * for token failures and submitSuccess on success.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.SetAccountModel;
import com.mellarex.zhongheper.view.ISetAccountView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class SetAccountPresenter implements IBasePresenter {
    private ISetAccountView mView;
    private SetAccountModel mModel;

    public SetAccountPresenter(ISetAccountView mView) {
        this.mView = mView;
        this.mModel = new SetAccountModel();
    }

    /**
     * The Context is only passed on to the model, and this presenter keeps no reference to it. The
     * response string is discarded on success.
     */
    public void submit(Context mContext,String account){
        mModel.submitAccount(mContext, account,new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.submitSuccess();
            }
        });
    }

    /**
     * Cancels the model's pending request; the presenter holds no other state to release.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
