/*
 * Connects the add-goods screen to HouseInModel: it loads the goods and region choices, then
 * submits a new goods record. All three requests handle their listener the same way. The loading
 * dialog is shown at onPerExecute and closed at onPostExecute, the error text is toasted, and
 * token and network errors are passed to the view. Only success reaches a screen-specific view
 * method. clear() asks the model to cancel its requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.HouseInModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IAddGoodsView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class AddGoodsPresenter implements IBasePresenter {

    /**
     * One model per presenter, so clear() cancels only this screen's requests.
     */
    private HouseInModel mModel;

    private IAddGoodsView mView;

    public AddGoodsPresenter(IAddGoodsView view) {
        mView = view;
        mModel = new HouseInModel();
    }

    /**
     * Region 0 asks for the goods of every region.
     */
    public void requestGoodsList() {
        // The list goes straight to requestGoodsListSuccess with no null or empty check.
        mModel.requestGoodsList(0, new HttpRequestListener<List<KeyValueBean>>() {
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
                // desc is shown as given, and the view's lists are left unchanged.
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
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                mView.requestGoodsListSuccess(data);
            }
        });
    }

    /**
     * Same handling as requestGoodsList; the region list goes to requestRegionListSuccess.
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
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                mView.requestRegionListSuccess(data);
            }
        });
    }

    /**
     * The arguments are passed to addGoods in this order with no checks here. Empty names or a
     * null picPath reach the model unchanged.
     */
    public void submit(int goodsId, String goodsName, int regionId, String spec, String picPath) {
        mModel.addGoods(goodsId, goodsName, regionId, spec, picPath, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String data) {
                // The reply string is ignored; only the fact of success is reported.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
