/*
 * Drives an outing form screen: it loads selectable group data and submits the filled form through
 * OAOutModel, passing each HttpRequestListener callback on to IOAOutView. Both requests follow one
 * pattern. The loading dialog is shown in onPerExecute and dismissed in onPostExecute. A response
 * error shows the server's text as a toast, a token error goes to tokenError, and a network error
 * shows the network toast. clear() cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OAOutModel;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.view.IOAOutView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class OAOutPresenter implements IBasePresenter {

    private OAOutModel mModel;

    private IOAOutView mView;

    public OAOutPresenter(IOAOutView view) {
        mView = view;
        mModel = new OAOutModel();
    }

    /**
     * Asks the model for the group list; on success the items go unchanged to
     * requestMemBerSuccess.
     */
    public void requestGroup() {
        mModel.requestNumber(new HttpRequestListener<List<OAGroupBean>>() {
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
            public void onResponseSuccess(int code, List<OAGroupBean> items) {
                mView.requestMemBerSuccess(items);
            }
        });
    }

    /**
     * All form fields go straight to the model with no checks here; the response string is ignored
     * and only commitSuccess is signalled.
     */
    public void submit(String destination, long startTime,
                       long endTime, String leaveDays,
                       String leaveReason, String submitName, String resolveList) {
        mModel.submit(destination, startTime, endTime, leaveDays, leaveReason, submitName, resolveList, new HttpRequestListener<String>() {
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
                mView.commitSuccess();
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
