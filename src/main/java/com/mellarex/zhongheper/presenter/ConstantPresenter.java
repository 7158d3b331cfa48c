/*
 * Loads a page of constant entries through ConstantModel and routes each stage of the request to
 * IConstantView. requestAllList passes the caller's page number and token straight to the model.
 * The listener maps start, finish, response error, token failure, network failure and success onto
 * view calls. clear cancels the model's request when the view goes away.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.ConstantModel;
import com.mellarex.zhongheper.model.bean.ConstantBean;
import com.mellarex.zhongheper.view.IConstantView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class ConstantPresenter implements IBasePresenter{
    private IConstantView mView;
    private ConstantModel mModel;

    public ConstantPresenter(IConstantView view) {
        mView = view;
        mModel = new ConstantModel();
    }

    /**
     * The caller tracks the page here: a success always replaces the shown list through setList
     * and never appends.
     */
    public void requestAllList(int pageNo,String token){
        mModel.requestList(pageNo,token, new HttpRequestListener<List<ConstantBean>>() {

            @Override
            public void onPerExecute() {
                mView.onStartRefresh();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onCompleteRefresh();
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
            public void onResponseSuccess(int code, List<ConstantBean> list) {
                mView.setList(list);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

}
