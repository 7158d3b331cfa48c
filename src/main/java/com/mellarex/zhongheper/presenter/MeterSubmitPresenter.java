/*
 * Drives a meter submission screen in two steps. requestInfo looks up a meter by number and hands
 * the MeterBean to initUI, and submit sends the entered fields and then signals submitSuccess.
 * Both requests follow one pattern: the loading dialog around the request, the description as a
 * toast on a response error, tokenError on a token error and the network toast on a network
 * failure. clear cancels through the model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.MeterSubmitModel;
import com.mellarex.zhongheper.model.bean.MeterBean;
import com.mellarex.zhongheper.view.IMeterSubmitView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class MeterSubmitPresenter implements IBasePresenter {

    private IMeterSubmitView mView;
    private MeterSubmitModel mModel;

    public MeterSubmitPresenter(IMeterSubmitView meterView) {
        mView = meterView;
        mModel = new MeterSubmitModel();
    }

    /**
     * The fetched MeterBean is passed to initUI without a null check.
     */
    public void requestInfo(String number) {
        mModel.requestInfo(number, new HttpRequestListener<MeterBean>() {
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
            public void onResponseSuccess(int code, MeterBean items) {
                mView.initUI(items);
            }
        });
    }

    /**
     * All six values reach the model in the same order they arrive here; nothing is validated at
     * this layer.
     */
    public void submit(int id, String number, String pwd, String source, String beizhu, String step) {
        mModel.submit(id, number, pwd, source, beizhu, step, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                // The response string is discarded; only the fact of success reaches the view.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
