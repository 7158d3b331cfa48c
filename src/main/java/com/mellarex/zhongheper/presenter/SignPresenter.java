/*
 * Pages through sign-in records and performs sign-in and sign-out by device code through
 * SignModel. The presenter owns the paging state: pageSize stays at 10, and pageNo names the next
 * page to fetch. pageNo advances only after a non-empty page arrives. Sign-in and sign-out each
 * hand the returned SignListBean to their own view method, with the usual loading dialog and error
 * handling.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.SignModel;
import com.mellarex.zhongheper.model.bean.SignListBean;
import com.mellarex.zhongheper.view.ISignView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class SignPresenter implements IBasePresenter {
    private ISignView mView;
    private SignModel mModel;
    private int pageSize = 10;
    private int pageNo = 1;

    public SignPresenter(ISignView mView) {
        this.mView = mView;
        this.mModel = new SignModel();
    }
    
    /**
     * Call this before requestList to reload from the top, because neither requestList nor its
     * isFirst flag resets pageNo.
     */
    public void resetPageNo(){
        pageNo = 1;
    }
    
    /**
     * isFirst only decides whether the loading dialog is shown; which page is fetched depends on
     * pageNo alone.
     */
    public void requestList(final boolean isFirst){
        mModel.signList(pageSize, pageNo, new HttpRequestListener<List<SignListBean>>() {
            @Override
            public void onPerExecute() {
                if(isFirst){
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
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
            public void onResponseSuccess(int code, List<SignListBean> items) {
                // Trace from pageNo 1: ten items call setList and make pageNo 2; five more then go
                // to appendList and make pageNo 3. An empty or null page leaves pageNo at 3 and
                // changes nothing, so later calls ask for page 3 again. If page 1 is empty or
                // null, setList gets an empty list, which replaces whatever the view was showing.
                if(items!=null&&items.size()>0){
                    if(pageNo==1){
                        mView.setList(items);
                    }else{
                        mView.appendList(items);
                    }
                    pageNo++;
                }else if(pageNo==1){
                    mView.setList(items!=null?items:new ArrayList<SignListBean>());
                }
                mView.onRefreshComplete();
            }
        });
    }

    public void signIn(String deviceCode){
        mModel.signIn(deviceCode, new HttpRequestListener<SignListBean>() {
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
            public void onResponseSuccess(int code, SignListBean items) {
                mView.signInSuccess(items);
            }
        });
    }
    /**
     * Same handling as signIn, except that the model's signOut result goes to signOutSuccess.
     */
    public void signOut(String deviceCode){
        mModel.signOut(deviceCode, new HttpRequestListener<SignListBean>() {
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
            public void onResponseSuccess(int code, SignListBean items) {
                mView.signOutSuccess(items);
            }
        });
    }
    
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
