/*
 * Three requests run independently against one model: requestType returns KeyValueBean pairs to
 * requestTypeSuccess, requestGroup returns OAGroupBean groups to requestMemBerSuccess, and submit
 * reports commitSuccess. None waits for another. Each builds its own HttpRequestListener that
 * shows the loading dialog in onPerExecute and hides it in onPostExecute. Errors map the same way
 * in all three: the response description as a toast, token errors to tokenError, network failures
 * to the network toast. clear cancels through the single model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OAExpenseModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.view.IOAExpenseView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

/**
 * Drives OAExpenseModel for the reimbursement form: the type list, the approver groups and the
 * commit.
 */
public class OAExpensePresenter implements IBasePresenter {

    /**
     * Created in the constructor and shared by all three requests, so one cancelRequest covers
     * them.
     */
    private OAExpenseModel mModel;

    private IOAExpenseView mView;

    public OAExpensePresenter(IOAExpenseView view) {
        mView = view;
        mModel = new OAExpenseModel();
    }

    /**
     * Nothing here ties this to submit: the int passed to submit is taken as given whether or not
     * the types were loaded.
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
                // The numeric code is not shown, only desc.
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
                // The pairs go to the view unfiltered; choosing the id to send back is the view's
                // job.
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
     * Sends a reimbursement (commitType 5): money as typed, the picked type id, the details, the
     * applicant and the comma-joined approver ids.
     */
    public void submit(String money, int type, String reason, String submitName, String resolveList) {
        // money stays a String, so the typed text reaches the model without parsing or rounding.
        mModel.submit(money, type, reason, submitName, resolveList, new HttpRequestListener<String>() {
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
                // The returned string is dropped.
                mView.commitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
