/*
 * Loads a region list, then the goods list and the house list for a region id, and submits one
 * record combining those ids, all through one HouseInModel. Every request shows the loading dialog
 * at start and dismisses it at the end. Server errors show their message, network errors show the
 * network toast, and token errors call the view's token hook. requestGoodsList, requestHouseList
 * and submit each take the region id as a parameter, and the presenter keeps no selection state
 * between calls. clear cancels the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.HouseInModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IHouseInView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class HouseInPresenter implements IBasePresenter {
    private IHouseInView mView;
    private HouseInModel mModel;

    public HouseInPresenter(IHouseInView view) {
        this.mView = view;
        mModel = new HouseInModel();
    }

    /**
     * Only null is filtered here, unlike the non-empty check in GoodsMainPresenter. An empty
     * region list still reaches requestRegionListSuccess, so the view receives zero entries in
     * that case.
     */
    public void requestRegionList() {
        mModel.requestRegionList(new HttpRequestListener<List<KeyValueBean>>() {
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
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                if (items != null) {
                    mView.requestRegionListSuccess(items);
                }
            }
        });
    }

    /**
     * Whatever list the model delivers for this region, null included, is forwarded unchecked to
     * requestGoodsListSuccess.
     */
    public void requestGoodsList(int regionId) {
        mModel.requestGoodsList(regionId, new HttpRequestListener<List<KeyValueBean>>() {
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
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                mView.requestGoodsListSuccess(items);
            }
        });
    }

    /**
     * Mirrors requestGoodsList, but with the house request and requestHouseListSuccess. The list
     * is likewise forwarded with no null or empty check.
     */
    public void requestHouseList(int regionId) {
        mModel.requestHouseList(regionId, new HttpRequestListener<List<KeyValueBean>>() {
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
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                mView.requestHouseListSuccess(items);
            }
        });
    }

    /**
     * All seven values go to the model's submit unchanged and in the same order. price stays a
     * String, so no number parsing happens here. On success the response string is discarded and
     * the view just gets submitSuccess.
     */
    public void submit(int goodsId, int houseId, int num, String userName, String about, String price, int regionid) {
        mModel.submit(goodsId, houseId, num, userName, about, price, regionid, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.submitSuccess();
            }
        });
    }

    /**
     * A single cancel on the one shared model is the only cleanup for the region, goods, house and
     * submit requests.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
