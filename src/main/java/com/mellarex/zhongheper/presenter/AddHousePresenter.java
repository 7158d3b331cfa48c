/*
 * Drives the add-house screen with HouseInModel. It loads the region list and submits a new house
 * record. Both requests show and close the loading dialog around the call, toast the error text,
 * and send token and network errors to the view. clear() cancels the model's requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.HouseInModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IAddHouseView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class AddHousePresenter implements IBasePresenter {

    private HouseInModel mModel;

    private IAddHouseView mView;

    public AddHousePresenter(IAddHouseView view) {
        mView = view;
        mModel = new HouseInModel();
    }

    /**
     * The region list goes to the view unchecked, even if it is null or empty.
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
     * regionName and regionId are both sent as given. Nothing here checks that they describe the
     * same region.
     */
    public void submit(String regionName, String houseName, int regionId, String area, String picPath) {
        mModel.addHouse(regionName, houseName, regionId, area, picPath, new HttpRequestListener<String>() {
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
                // The string returned by the server is dropped.
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels through the presenter's own HouseInModel.
        mModel.cancelRequest();
    }
}
