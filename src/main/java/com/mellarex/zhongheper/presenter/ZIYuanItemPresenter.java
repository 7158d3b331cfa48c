/*
 * Loads items for an id through ZIYuanItemModel and passes the untyped result to the view's
 * initUI. A loading dialog is shown before the request and dismissed afterwards. Response errors
 * show the server description, token errors call tokenError and network failures call
 * showNetErrorToast. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ZIYuanItemModel;
import com.mellarex.zhongheper.view.IZIYuanItemView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class ZIYuanItemPresenter implements IBasePresenter {

    private final IZIYuanItemView mView;
    private final ZIYuanItemModel mModel;

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public ZIYuanItemPresenter(IZIYuanItemView mView) {
        this.mView = mView;
        mModel = new ZIYuanItemModel();
    }

    public void getList(int id) {
        mModel.getList(id, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                // initUI receives an Object, so the view has to know the response shape and cast
                // it.
                mView.initUI(items);
            }
        });
    }
}
