/*
 * Presenter between IOABusinessView and OABusinessModel: requestGroup loads a list of OAGroupBean
 * and submit sends the form, each through its own anonymous HttpRequestListener. Both listeners
 * follow one pattern. The loading dialog is shown in onPerExecute and hidden in onPostExecute. A
 * response error becomes a toast of its description, a token error goes to tokenError, a network
 * failure goes to the network-error toast, and success calls one view method. The model is made in
 * the constructor and used by every request here, so clear stops them all through its
 * cancelRequest.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OABusinessModel;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.view.IOABusinessView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class OABusinessPresenter implements IBasePresenter {

    /**
     * One model per presenter, and the only handle clear can cancel through.
     */
    private OABusinessModel mModel;

    private IOABusinessView mView;

    public OABusinessPresenter(IOABusinessView view) {
        mView = view;
        mModel = new OABusinessModel();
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
                // The list goes to the view as received, with no copy or empty check.
                mView.requestMemBerSuccess(data);
            }
        });
    }

    /**
     * Nothing is checked here: both times and the text fields reach the model exactly as the
     * caller passed them.
     */
    public void submit(String destination, long startTime, long endTime, String leaveDays, String leaveReason, String submitName, String resolveList) {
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
            public void onResponseSuccess(int code, String data) {
                mView.commitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
