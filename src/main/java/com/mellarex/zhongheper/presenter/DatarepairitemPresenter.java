/*
 * Starts the repair data query through DatarepairitemModel on behalf of IdataRepairitemView. Every
 * listener callback has an empty body, so neither the result nor any failure reaches the view, and
 * mView is stored but never called. clear asks the model to cancel the open request.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.DatarepairitemModel;
import com.mellarex.zhongheper.model.bean.DatarepairitemBean;
import com.mellarex.zhongheper.view.IdataRepairitemView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class DatarepairitemPresenter implements IBasePresenter {
    private final DatarepairitemModel mModel;

    private final IdataRepairitemView mView;

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public DatarepairitemPresenter(IdataRepairitemView view) {
        mModel = new DatarepairitemModel();
        mView = view;

    }

    /**
     * The context is handed to queryrepairdata unchanged; a success bean arrives in
     * onResponseSuccess and goes no further.
     */
    public void queryrepairanalyse(Context activity) {
        mModel.queryrepairdata(activity, new HttpRequestListener<DatarepairitemBean>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {

            }

            @Override
            public void onResponseError(int code, String message) {

            }

            @Override
            public void onTokenError(int code, String message) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onResponseSuccess(int code, DatarepairitemBean items) {

            }
        });
    }
}
