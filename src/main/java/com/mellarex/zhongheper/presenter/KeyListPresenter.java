/*
 * Requests a key list filtered by region id and a selectInfo string, then passes the result to
 * setList. Server errors, network errors and token failures go to the view's toast, network toast
 * and token hooks. clear cancels the model's pending request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.KeyListModel;
import com.mellarex.zhongheper.model.bean.KeyListBean;
import com.mellarex.zhongheper.view.IKeyListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class KeyListPresenter implements IBasePresenter {
    private IKeyListView mView;
    private KeyListModel mModel;

    public KeyListPresenter(IKeyListView view) {
        this.mView = view;
        mModel = new KeyListModel();
    }

    /**
     * showDialog governs only whether the dialog appears at start, so with false the request runs
     * with no dialog shown. selectInfo goes to the model unchanged.
     */
    public void requestList(boolean showDialog, int regionId, String selectInfo) {
        mModel.requestKeyList(regionId, selectInfo, new HttpRequestListener<List<KeyListBean>>() {
            @Override
            public void onPerExecute() {
                if (showDialog) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                // Dismissal runs whatever showDialog was. With false, the view therefore receives
                // cancelLoadingDialog without a preceding showLoadingDialog.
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
            public void onResponseSuccess(int code, List<KeyListBean> items) {
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
