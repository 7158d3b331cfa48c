/*
 * Fetches clock-in records for a date range from ClockinModel and reports them to the view. The
 * dialog and refresh state end together after each request. An error response reaches the view
 * twice, as a toast and through datafail. clear() cancels the request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ClockinModel;
import com.mellarex.zhongheper.model.bean.ClockinListBean;
import com.mellarex.zhongheper.view.IClockinView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class ClockinPresenter implements IBasePresenter {

    private ClockinModel mModel;

    private IClockinView mView;

    public ClockinPresenter(IClockinView view) {
        mView = view;
        mModel = new ClockinModel();
    }

    /**
     * datemin and datemax are yyyyMMdd. A refused reply empties the list through datafail.
     */
    public void requestList(String datemin, String datemax) {
        // The date strings are sent unchanged; their order and format are not checked here.
        mModel.requestList(datemin, datemax, new HttpRequestListener<ClockinListBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                // The refresh indicator is ended alongside the dialog, whatever the outcome.
                mView.onCompleteRefresh();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
                mView.datafail(desc);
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
            public void onResponseSuccess(int code, ClockinListBean data) {
                // The whole ClockinListBean is passed on; token and network errors do not call
                // datafail.
                mView.datasuccess(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
