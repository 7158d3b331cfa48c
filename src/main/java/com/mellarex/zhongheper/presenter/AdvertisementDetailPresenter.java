/*
 * Wraps AdvertisementModel for the advertisement detail screens. It loads the areas for an item,
 * submits a request built from chosen ids and contact fields, and loads the submission history.
 * Each call shows and closes the loading dialog around the request, toasts the error text, and
 * sends token and network errors to the view. Each result goes to a single view method, and
 * clear() cancels the model's requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.AdvertisementModel;
import com.mellarex.zhongheper.model.bean.AdAreaDeBean;
import com.mellarex.zhongheper.model.bean.AdvertisementHistoryBean;
import com.mellarex.zhongheper.view.IAdvertisementView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

/**
 * Serves both AdvertisementDetail2Activity (getList) and AdvertisementDetailActivity (submit2, requestList).
 */
public class AdvertisementDetailPresenter implements IBasePresenter {

    private AdvertisementModel mModel;

    private IAdvertisementView mView;

    public AdvertisementDetailPresenter(IAdvertisementView view) {
        mView = view;
        mModel = new AdvertisementModel();
    }

    /**
     * id is passed to the model unchanged. The list of AdAreaDeBean goes to setListSUccess without
     * a check.
     */
    public void getList(int id) {
        mModel.getList(id, new HttpRequestListener<List<AdAreaDeBean>>() {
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
            public void onResponseSuccess(int code, List<AdAreaDeBean> data) {
                mView.setListSUccess(data);
            }
        });
    }

    /**
     * ids and the five text fields are sent in this order with no checks here. The Object reply is
     * ignored, and submitSuccess only signals that the request succeeded.
     */
    public void submit2(List<String> ids, String title, String prepare, String desc, String name, String phone) {
        mModel.submit2(ids, title, prepare, desc, name, phone, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object data) {
                mView.submitSuccess();
            }
        });
    }

    /**
     * Despite its name, this calls the model's requestHistory, and the result goes to
     * submitHistorySuccess.
     */
    public void requestList(int id) {
        mModel.requestHistory(id, new HttpRequestListener<List<AdvertisementHistoryBean>>() {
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
            public void onResponseSuccess(int code, List<AdvertisementHistoryBean> data) {
                mView.submitHistorySuccess(data);
            }
        });
    }

    /**
     * Cancels requests of the shared AdvertisementModel, whichever of the three methods started
     * them.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
