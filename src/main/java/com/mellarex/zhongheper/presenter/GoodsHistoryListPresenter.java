/*
 * Fetches a history list for one region through GoodsHistoryListModel and passes each
 * HttpRequestListener callback on to the view. The start and end hooks show and hide the loading
 * dialog, and a server error shows its message as a toast. A token error and a network error each
 * get their own view call, and success hands the item list over. clear cancels the model's pending
 * request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.GoodsHistoryListModel;
import com.mellarex.zhongheper.model.bean.GoodsHistoryListBean;
import com.mellarex.zhongheper.view.IGoodsHistoryListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class GoodsHistoryListPresenter implements IBasePresenter {
    private IGoodsHistoryListView mView;
    private GoodsHistoryListModel mModel;

    public GoodsHistoryListPresenter(IGoodsHistoryListView view) {
        this.mView = view;
        mModel = new GoodsHistoryListModel();
    }

    /**
     * The region id goes to the model untouched. Whatever list a success delivers reaches setList
     * as received, with no null or empty check here.
     */
    public void requestHistoryList(int regionId) {
        mModel.requestList(regionId, new HttpRequestListener<List<GoodsHistoryListBean>>() {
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
            public void onResponseSuccess(int code, List<GoodsHistoryListBean> items) {
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
