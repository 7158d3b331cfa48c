/*
 * Searches goods by region id and name through GoodsListModel and sends the outcome to the list
 * view, using the same callback-to-view mapping as the other list presenters. The dialog shows on
 * start and is dismissed at the end, server and network errors become toasts, and a token failure
 * calls the token hook. clear cancels the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.GoodsListModel;
import com.mellarex.zhongheper.model.bean.GoodsListBean;
import com.mellarex.zhongheper.view.IGoodsListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class GoodsListPresenter implements IBasePresenter {
    private IGoodsListView mView;
    private GoodsListModel mModel;

    public GoodsListPresenter(IGoodsListView view) {
        this.mView = view;
        mModel = new GoodsListModel();
    }

    /**
     * goodsName goes to the model as given, so any null or empty handling belongs to the model.
     * The result list is handed to setList without checks.
     */
    public void requestList(int regionId, String goodsName) {
        mModel.requestGoodsList(regionId, goodsName, new HttpRequestListener<List<GoodsListBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int code, String message) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<GoodsListBean> items) {
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
