/*
 * Fetches repair statistics and advice statistics through one DatarepairitemModel and feeds both
 * into the same DataRepairView. Each query wraps the model call in a listener. That listener shows
 * a loading dialog at start and closes it at the end, maps response, token and network failures
 * onto view calls, and hands the bean to datasuccess. clear cancels whatever request the model has
 * open.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.DatarepairitemModel;
import com.mellarex.zhongheper.model.bean.DatarepairitemBean;
import com.mellarex.zhongheper.view.DataRepairView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class DataRepairPresenter implements IBasePresenter {
    private final DatarepairitemModel mModel;

    private final DataRepairView mView;

    /**
     * Both queries go through mModel, so this one call is the only cancel hook this presenter has
     * for either of them.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public DataRepairPresenter(DataRepairView view) {
        mModel = new DatarepairitemModel();
        mView = view;

    }

    /**
     * Passes the context on to the model's queryrepairdata; the result bean reaches the view
     * through datasuccess, the same callback queryAdviceAnalyse uses.
     */
    public void queryrepairanalyse(Context activity) {
        mModel.queryrepairdata(activity, new HttpRequestListener<DatarepairitemBean>() {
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
            public void onResponseSuccess(int code, DatarepairitemBean items) {
                mView.datasuccess(items);
            }
        });
    }


    /**
     * Same flow as queryrepairanalyse but calls queryAdviceAnalyse on the model; because both
     * deliver to datasuccess, a view that starts both cannot tell from the callback which query a
     * bean answers.
     */
    public void queryAdviceAnalyse(Context activity) {
        mModel.queryAdviceAnalyse(activity, new HttpRequestListener<DatarepairitemBean>() {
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
            public void onResponseSuccess(int code, DatarepairitemBean items) {
                mView.datasuccess(items);
            }
        });
    }
}
