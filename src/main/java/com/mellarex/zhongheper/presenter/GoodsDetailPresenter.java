/*
 * Loads one product's details by id for the detail view. A loading dialog is shown while the
 * request runs, and the result, a server message, a token error or a network error is passed to
 * the view. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.GoodsDetailModel;
import com.mellarex.zhongheper.model.bean.GoodsDetailBean;
import com.mellarex.zhongheper.view.IGoodsDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class GoodsDetailPresenter implements IBasePresenter {
    private IGoodsDetailView mView;
    private GoodsDetailModel mModel;

    public GoodsDetailPresenter(IGoodsDetailView view) {
        mView = view;
        mModel = new GoodsDetailModel();
    }

    /**
     * goodsId is passed to the model as given. On success the view receives the parsed
     * GoodsDetailBean through requestDetailSuccess.
     */
    public void requestDetail(int goodsId) {
        mModel.requestDetail(goodsId, new HttpRequestListener<GoodsDetailBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int state, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int state, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int state, GoodsDetailBean data) {
                mView.requestDetailSuccess(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
