/*
 * Fetches one visit record by id through VistorDetailModel and passes the untyped result to the
 * view's setDetailSuccess. A loading dialog is shown in the pre-execute hook and dismissed in the
 * post-execute hook. Errors become a toast with the server text, token failures go to tokenError
 * and network failures go to showNetErrorToast. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.VistorDetailModel;
import com.mellarex.zhongheper.view.IVistorDetailVIew;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class VistorDetailPresenter implements IBasePresenter {

    private final IVistorDetailVIew mView;
    private final VistorDetailModel mModel;

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public VistorDetailPresenter(IVistorDetailVIew mView) {
        this.mView = mView;
        mModel = new VistorDetailModel();
    }

    /**
     * The id is forwarded unchanged, and the view must cast the Object it receives in
     * setDetailSuccess.
     */
    public void getVistorDetail(int mId) {
        mModel.getVistorDetail(mId, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                mView.setDetailSuccess(items);
            }
        });
    }
}
