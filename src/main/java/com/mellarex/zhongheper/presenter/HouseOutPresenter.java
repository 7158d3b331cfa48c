/*
 * Loads a region list, then the goods list and the house list for a region id, and sends one take
 * request combining those ids. It uses HouseInModel, the same model class as HouseInPresenter, so
 * its region, goods and house requests call the same model methods. Every request shows the
 * loading dialog at start and dismisses it at the end. Server errors show their message, network
 * errors show the network toast, and token errors call the token hook. No selection state is kept
 * between calls, and clear cancels the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.HouseInModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IHouseOutView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class HouseOutPresenter implements IBasePresenter {
    private IHouseOutView mView;
    private HouseInModel mModel;

    public HouseOutPresenter(IHouseOutView view) {
        this.mView = view;
        mModel = new HouseInModel();
    }

    /**
     * Only null is filtered, so an empty region list still goes to requestRegionListSuccess with
     * zero entries.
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
     * The goods list for the given region is forwarded to requestGoodsListSuccess without any null
     * or empty check.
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
     * Same shape as requestGoodsList but against the house request. Its list reaches
     * requestHouseListSuccess unchecked.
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
     * Although named submit, this calls the model's take rather than its submit. The sixth
     * argument is taker, in the String slot where HouseInPresenter passes price. On success the
     * response string is dropped and only submitSuccess is called.
     */
    public void submit(int goodsId, int houseId, int num, String userName, String about, String taker, int regionid) {
        mModel.take(goodsId, houseId, num, userName, about, taker, regionid, new HttpRequestListener<String>() {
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
     * One cancel on the shared model is the only teardown for all four request kinds.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
