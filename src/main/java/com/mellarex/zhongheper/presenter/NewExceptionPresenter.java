/*
 * Fetches exception devices for a refreshable view. getExceptionDevice opens the loading dialog on
 * every call, and onPostExecute both closes it and ends the view's refresh indicator. A non-null
 * result goes to setException.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewExceptionModel;
import com.mellarex.zhongheper.view.INewExceptionView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class NewExceptionPresenter implements IBasePresenter {

    private final INewExceptionView mView;
    private final NewExceptionModel model;

    @Override
    public void clear() {
        model.cancelRequest();
    }

    public NewExceptionPresenter(INewExceptionView view) {
        mView=view;
        model=new NewExceptionModel();
    }


    public void getExceptionDevice() {
        // The dialog is shown on every call, including refreshes, unlike the paged presenters that
        // show it only when isFirst is set.
        model.getExceptionDevice(new HttpRequestListener<Object>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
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
                // A null result is skipped, so the view is not called; anything else is passed on
                // as a plain Object.
                if (items != null) {
                    mView.setException(items);
                }
            }
        });
    }
}
