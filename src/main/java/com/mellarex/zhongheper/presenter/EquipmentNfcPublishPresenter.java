/*
 * Forwards three server requests (region list, device type list, submit) from the view to an
 * EquipmentNfcPublishModel and turns the model's HttpRequestListener callbacks into view calls.
 * All three listeners react the same way: the loading dialog is shown in onPerExecute and
 * cancelled in onPostExecute. Response errors, token errors and network errors each go to their
 * own view method, and success goes to a request-specific view callback. The presenter owns the
 * model, which the constructor creates, and clear() cancels the model's pending requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.EquipmentNfcPublishModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IEquipmentNfcPublishView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class EquipmentNfcPublishPresenter implements IBasePresenter {
    private EquipmentNfcPublishModel mModel;
    private IEquipmentNfcPublishView mView;

    public EquipmentNfcPublishPresenter(IEquipmentNfcPublishView mView) {
        this.mView = mView;
        // The model is created here and used only through this presenter, so clear() is the one
        // place its requests are cancelled.
        mModel = new EquipmentNfcPublishModel();
    }

    //请求区域信息
    public void requestRegionList() {
        // The result list is handed to the view as received, with no filtering or sorting here.
        mModel.requestRegionList(new HttpRequestListener<List<KeyValueBean>>() {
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
                // Only the server's message text reaches the user, and the error code is dropped.
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int code, String message) {
                // Both code and message are ignored for token errors, and the view decides how to
                // react.
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int status, List<KeyValueBean> success) {
                mView.requestRegionListSuccess(success);
            }
        });
    }

    //请求设备类型
    public void requestType() {
        // Same callback handling as requestRegionList; only the success target differs.
        mModel.requestTypeList(new HttpRequestListener<List<KeyValueBean>>() {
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
            public void onResponseSuccess(int status, List<KeyValueBean> success) {
                mView.requestTypeListSuccess(success);
            }
        });
    }

    /**
     * 提交
     */
    public void submitContent(String regionId, int moid, String person, String deviceName, String manufactor, String number, String model, String NFC, String address, long addtime, String price, int status, String tainCount, String maintain, String remark) {
        // All fifteen form values are passed through to the model unchanged and in the same order,
        // with no validation in the presenter.
        mModel.submitContent(regionId, moid, person, deviceName, manufactor, number, model, NFC, address, addtime, price, status, tainCount, maintain, remark, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int status, String success) {
                // The response body string is ignored, and success only tells the view that the
                // submit finished.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels whatever the model has in flight; the view reference itself is kept.
        mModel.cancelRequest();
    }
}
