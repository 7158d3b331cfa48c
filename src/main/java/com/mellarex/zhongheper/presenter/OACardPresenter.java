/*
 * Presenter between IOACardView and OACardModel with the same two requests as its siblings.
 * requestGroup loads an OAGroupBean list into requestMemBerSuccess. submit sends cardTime,
 * checkType, reason, submitName and resolveList, and reports commitSuccess. Every listener shows
 * the loading dialog in onPerExecute and hides it in onPostExecute. Response errors go to a toast,
 * token errors to tokenError and network failures to the network toast. clear cancels through the
 * model's cancelRequest.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OACardModel;
import com.mellarex.zhongheper.model.bean.OAGroupBean;
import com.mellarex.zhongheper.view.IOACardView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class OACardPresenter implements IBasePresenter {

    private OACardModel mModel;

    private IOACardView mView;

    public OACardPresenter(IOACardView view) {
        mView = view;
        // The model lives as long as this presenter and is never replaced.
        mModel = new OACardModel();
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
                // Only the description is shown; the code is dropped.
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
     * cardTime and checkType go to the model untouched; this class gives checkType no meaning or
     * range of its own.
     */
    public void submit(long cardTime, int checkType, String reason, String submitName, String resolveList) {
        mModel.submit(cardTime, checkType, reason, submitName, resolveList, new HttpRequestListener<String>() {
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
                // The response body is not used.
                mView.commitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
