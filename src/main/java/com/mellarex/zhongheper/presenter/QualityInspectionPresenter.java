/*
 * Loads the whole inspection list in one unpaged request and hands it to the view's setList. The
 * dialog appears only on a first load, yet onPostExecute always cancels it and calls
 * onRefreshComplete, so one callback path serves both the first load and later reloads. Failures
 * are routed to the toast, token and network hooks.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.QualityInspectionModel;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;
import com.mellarex.zhongheper.view.IQualityInspectionView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

/**
 * Presenter for the quality inspection list.
 */
public class QualityInspectionPresenter implements IBasePresenter {

    private QualityInspectionModel mModel;
    private IQualityInspectionView mView;

    public QualityInspectionPresenter(IQualityInspectionView iQualityInspectionView) {
        mView = iQualityInspectionView;
        mModel = new QualityInspectionModel();
    }

    /**
     * Cancellation is delegated to the model that issued the request.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    /**
     * isFirst only controls whether the loading dialog is shown; the request itself is the same
     * either way.
     */
    public void requestQualityList(boolean isFirst) {
        mModel.requestQualityList(new HttpRequestListener<List<QualityExamineListBean>>() {
            @Override
            public void onPerExecute() {
                if (isFirst) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseError(int error, String responseString) {
                mView.showToast(responseString);
            }

            @Override
            public void onTokenError(int error, String errorMsg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int stats, List<QualityExamineListBean> items) {
                mView.setList(items);
            }
        });
    }
}
