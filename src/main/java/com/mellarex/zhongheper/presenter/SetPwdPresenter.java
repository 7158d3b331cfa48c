/*
 * Submits a password change through SetPwdModel, passing both the new and the old password, and
 * maps the listener callbacks onto ISetPwdView. It shows a dialog while the request runs, a toast
 * on errors, tokenError on a token failure and submitSuccess when done.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.SetPwdModel;
import com.mellarex.zhongheper.view.ISetPwdView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class SetPwdPresenter implements IBasePresenter {
    private ISetPwdView mView;
    private SetPwdModel mModel;

    public SetPwdPresenter(ISetPwdView mView) {
        this.mView = mView;
        this.mModel = new SetPwdModel();
    }

    /**
     * The new password comes before the old one in both this signature and the model call, so
     * callers must keep that order. The Context is handed only to the model, and the success
     * string is dropped.
     */
    public void submitPwd(Context mContext, String newPwd, String oldPwd) {
        mModel.submitPwd(mContext, newPwd, oldPwd, new HttpRequestListener<String>() {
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

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
