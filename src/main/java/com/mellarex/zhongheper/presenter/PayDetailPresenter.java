/*
 * Loads one payment record and pays it online or offline through PayDetailModel, sending the
 * results to IPayDetailView. requestDetail passes the PayDetailBean to initUI unchanged. Both pay
 * methods end in the same paySuccess callback, so the callback alone does not tell the view which
 * kind of payment succeeded. Every request shows the loading dialog at start and dismisses it at
 * finish. Response, token and network errors become a toast, tokenError and a network toast.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PayDetailModel;
import com.mellarex.zhongheper.model.bean.PayDetailBean;
import com.mellarex.zhongheper.view.IPayDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class PayDetailPresenter implements IBasePresenter {

    private IPayDetailView mView;

    private PayDetailModel mModel;

    public PayDetailPresenter(IPayDetailView view) {
        mView = view;
        mModel = new PayDetailModel();
    }

    /**
     * The record id goes to the model, and the bean from the response is shown as it is.
     */
    public void requestDetail(int id) {
        mModel.requestDetail(id, new HttpRequestListener<PayDetailBean>() {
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
            public void onResponseSuccess(int code, PayDetailBean items) {
                mView.initUI(items);
            }
        });
    }

    /**
     * Online payment sends payType, id and qrCode to the model; the response string is ignored.
     */
    public void onLinePay(int payType, int id, String qrCode) {
        mModel.onlinePay(payType, id, qrCode, new HttpRequestListener<String>() {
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
                mView.paySuccess();
            }
        });
    }

    /**
     * Offline payment takes no code; only payType and id are sent.
     */
    public void outLinePay(int payType, int id) {
        mModel.outlinePay(payType, id, new HttpRequestListener<String>() {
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
                mView.paySuccess();
            }
        });
    }

    /**
     * Cancels whatever request the model has in flight.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
