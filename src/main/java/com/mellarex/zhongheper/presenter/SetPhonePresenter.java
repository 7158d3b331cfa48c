/*
 * Runs a change-phone flow. sendVerifyCode asks SetPhoneModel to send a code to the number and
 * starts a 30-second countdown, and submitPhone sends the number together with the entered code.
 * The countdown timer is state owned by the presenter, so clear stops it along with the pending
 * request.
 */
package com.mellarex.zhongheper.presenter;

import android.os.CountDownTimer;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.SetPhoneModel;
import com.mellarex.zhongheper.view.ISetPhoneView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class SetPhonePresenter implements IBasePresenter {
    private ISetPhoneView mView;
    private SetPhoneModel mModel;

    /**
     * Counts 30000 ms down in 1000 ms steps. onTick divides the remaining milliseconds by 1000
     * with integer division, so 29900 ms left shows as "29s". mView is read only inside the
     * callbacks, after the constructor has set it, even though this field is initialized before
     * the constructor body runs.
     */
    private CountDownTimer mTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            mView.setSendVerifyCodeTxt(String.valueOf(l / 1000) + "s");
        }

        @Override
        public void onFinish() {
            mView.resetSendVerifyCodeBtn();
        }
    };

    public SetPhonePresenter(ISetPhoneView mView) {
        this.mView = mView;
        this.mModel = new SetPhoneModel();
    }
    
    public void senVerifyCode(String phone){
        mModel.sendVerifyCode(phone, new HttpRequestListener<String>() {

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
                mView.sendSuccess(items);
            }
        });
        // The countdown starts as soon as the request is handed to the model, not in
        // onResponseSuccess, so it runs whether or not sending the code succeeds.
        mTimer.start();
    }

    public void submitPhone(String phone,String code){
        mModel.submitPhone(phone, code, new HttpRequestListener<String>() {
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
                mView.submitSuccess(items);
            }
        });
    }

    @Override
    public void clear() {
        // Stopping the timer keeps a running countdown from calling onTick or onFinish on the view
        // after the presenter is cleared.
        mTimer.cancel();
        mModel.cancelRequest();
    }
}
