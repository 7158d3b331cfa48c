/*
 * Presenter between IOALeaveView and OALeaveModel with three requests that run independently.
 * requestType loads KeyValueBean pairs into requestTypeSuccess, requestGroup loads OAGroupBean
 * groups into requestMemBerSuccess, and submit sends the form and reports commitSuccess. Each
 * request creates its own HttpRequestListener that shows the loading dialog in onPerExecute and
 * hides it in onPostExecute. A response error's description goes to a toast, a token error to
 * tokenError and a network failure to the network toast. The model is created once in the
 * constructor, and clear cancels through its cancelRequest.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OALeaveModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.view.IOALeaveView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class OALeavePresenter implements IBasePresenter {

    /**
     * Shared by all three requests.
     */
    private OALeaveModel mModel;

    private IOALeaveView mView;

    public OALeavePresenter(IOALeaveView view) {
        mView = view;
        mModel = new OALeaveModel();
    }

    /**
     * Loads the choices the int type in submit is taken from; submit does not check that this ran
     * first.
     */
    public void requestType() {
        mModel.requestType(new HttpRequestListener<List<KeyValueBean>>() {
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
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                // The list is passed on as received, empty or not.
                mView.requestTypeSuccess(data);
            }
        });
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
     * startTime and endTime are passed as given; leaveDays is text and is not compared with them
     * here, so a mismatch reaches the model.
     */
    public void submit(int type, long startTime, long endTime, String leaveDays, String leaveReason, String submitName, String resolveList) {
        mModel.submit(type, startTime, endTime, leaveDays, leaveReason, submitName, resolveList, new HttpRequestListener<String>() {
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
                // Success carries no data to the view.
                mView.commitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
