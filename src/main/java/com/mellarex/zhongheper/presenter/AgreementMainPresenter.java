/*
 * Loads the region list from ResourceMainModel for the agreement main screen, through two methods
 * that differ only in which view callback gets the result. Both show and close the loading dialog
 * and route errors to the view. Both call the view only when the list has at least one entry.
 * clear() cancels the model's requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ResourceMainModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.IAgreementMainView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

/**
 * Same region request for both contract types; only the view callback differs.
 */
public class AgreementMainPresenter implements IBasePresenter {

    private ResourceMainModel mModel;

    private IAgreementMainView mView;

    public AgreementMainPresenter(IAgreementMainView view) {
        mView = view;
        mModel = new ResourceMainModel();
    }

    /**
     * Result goes to requestRegionListSuccess.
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
                // A null or empty list calls no view method at all. The view gets no success and
                // no error, and only the dialog is closed.
                if (data != null && data.size() > 0) {
                    mView.requestRegionListSuccess(data);
                }
            }
        });
    }

    /**
     * Identical request; the result goes to requestRegionListSuccess2 instead.
     */
    public void requestRegionList2() {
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
                // The same empty-list rule applies here: no entries means no callback.
                if (data != null && data.size() > 0) {
                    mView.requestRegionListSuccess2(data);
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
