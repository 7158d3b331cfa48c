package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PatrolDetailModel;
import com.mellarex.zhongheper.view.IPatrolDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

/**
 * Only sign reaches the model from this presenter. requestDetail sends no request.
 */
public class PatrolDetailPresenter implements IBasePresenter {

    private IPatrolDetailView mView;

    private PatrolDetailModel mModel;

    public PatrolDetailPresenter(IPatrolDetailView view) {
        mView = view;
        mModel = new PatrolDetailModel();
    }

    public void requestDetail(int id) {


    }

    /**
     * Sends id and snCode to the model. The view gets signSuccess only on a success response;
     * response errors are shown as a toast.
     */
    public void sign(int id, String snCode) {
        mModel.sign(id, snCode, new HttpRequestListener<String>() {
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
                mView.signSuccess();
            }
        });
    }

    /**
     * Cancels the model's pending request, if there is one.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
