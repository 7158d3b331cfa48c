/*
 * Fetches a region list of KeyValueBean entries from ResourceMainModel for two separate uses on
 * the same view. requestRegionList and requestRegionList2 make the same model call and share the
 * same dialog and error handling. They differ only in which view method receives a non-empty
 * result. A null or empty list triggers no success call, so the view keeps whatever it showed
 * before.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ResourceMainModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IResourceMainView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class ResourceMainPresenter implements IBasePresenter{

    private IResourceMainView mView;
    private ResourceMainModel mModel;

    public ResourceMainPresenter(IResourceMainView mView) {
        this.mView = mView;
        this.mModel = new ResourceMainModel();
    }

    /**
     * A response with 3 entries reaches requestRegionListSuccess, while 0 entries or null produces
     * no view update from onResponseSuccess.
     */
    public void requestRegionList(){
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
                if(items!=null&&items.size()>0){
                    mView.requestRegionListSuccess(items);
                }
            }
        });
    }
    /**
     * Same request as requestRegionList, but a non-empty result goes to requestRegionListSuccess2,
     * which lets the view handle the two results separately.
     */
    public void requestRegionList2(){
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
                if(items!=null&&items.size()>0){
                    mView.requestRegionListSuccess2(items);
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
