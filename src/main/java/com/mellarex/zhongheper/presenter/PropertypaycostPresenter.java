/*
 * Runs one model request, querytollsanalyse, and maps each HttpRequestListener callback onto the
 * view. The loading dialog opens before the request and closes after it. Server errors show the
 * response text as a toast, token and network failures go to their own view hooks, and a parsed
 * PropertypaycostBean is handed to onsuccess. clear() cancels through the same model that issued
 * the request.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PropertypaycostModel;
import com.mellarex.zhongheper.model.bean.PropertypaycostBean;
import com.mellarex.zhongheper.view.PropertypaycostView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class PropertypaycostPresenter implements IBasePresenter {

    private final PropertypaycostModel mModel;
    private final PropertypaycostView mView;

    public PropertypaycostPresenter(PropertypaycostView view) {
        mModel = new PropertypaycostModel();
        mView = view;
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    /**
     * The Context is passed straight to the model, and the presenter keeps no reference to it.
     */
    public void querytollsanalyse(Context context)
    {
        mModel.querytollsanalyse(context, new HttpRequestListener<PropertypaycostBean>() {
           @Override
            public void onPerExecute() { mView.showLoadingDialog();}
            @Override
            public void onPostExecute() { mView.cancelLoadingDialog();}
            @Override
            public void onResponseError(int error, String responseString) {mView.showToast(responseString);}
            @Override
            public void onTokenError(int error, String errorMsg) {mView.tokenError();}
            @Override
            public void onNetworkError() {mView.showNetErrorToast();}
            @Override
            public void onResponseSuccess(int stats, PropertypaycostBean items) {mView.onsuccess(items);}
        });
    }
}
