/*
 * Presenter between IOAByeView and IOAByeModel, built the same way as the other form presenters.
 * requestGroup fetches a list of OAGroupBean for the view, and submit sends a single leaveTime
 * with reason, submitName and resolveList. Each call gets a fresh HttpRequestListener that shows
 * the loading dialog before the request and hides it after. Response, token and network errors go
 * to a toast, tokenError and the network toast. clear forwards to the model's cancelRequest.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.IOAByeModel;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.view.IOAByeView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class OAByePresenter implements IBasePresenter {

    private IOAByeModel mModel;

    private IOAByeView mView;

    public OAByePresenter(IOAByeView view) {
        mView = view;
        // IOAByeModel is a class here, created with new, and the presenter owns this instance.
        mModel = new IOAByeModel();
    }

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
            public void onResponseSuccess(int code, List<OAGroupBean> data) {
                mView.requestMemBerSuccess(data);
            }
        });
    }

    /**
     * leaveTime is one long value passed on unchanged; unlike the other submits there is no start
     * and end pair.
     */
    public void submit(long leaveTime, String reason, String submitName, String resolveList) {
        mModel.submit(leaveTime, reason, submitName, resolveList, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String data) {
                // The returned string is ignored; the view only learns that the commit succeeded.
                mView.commitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
