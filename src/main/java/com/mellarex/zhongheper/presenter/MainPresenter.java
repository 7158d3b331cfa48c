/*
 * Bridges the main screen's view and a MainModel. Each public method starts one model request and
 * passes an anonymous HttpRequestListener whose hooks turn the outcome into view calls. uplode
 * chains into logout on success, so a successful upload triggers a second request that ends in
 * logoutSuccess. checkVersion and requestMsgCount leave every hook but success empty.
 * requestRegionList closes the loading dialog without opening one in its start hook. The view and
 * model are set in the constructor, and clear cancels requests through the model.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;
import android.view.View;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.MainModel;
import com.mellarex.zhongheper.model.bean.AppVersionBean;
import com.mellarex.zhongheper.model.bean.AutoPicBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.MainMsgCountBean;
import com.mellarex.zhongheper.view.IMainView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class MainPresenter implements IBasePresenter {

    /**
     * Receives every result from the listeners below; assigned once in the constructor and not
     * reassigned anywhere in this class.
     */
    private IMainView mView;

    /**
     * Each presenter builds its own MainModel, and clear asks that model to cancel its requests.
     */
    private MainModel mModel;

    public MainPresenter(IMainView mainView) {
        mView = mainView;
        mModel = new MainModel();
    }

    /**
     * Sends hanResCode to the model. Logout runs only if this succeeds, so the loading dialog
     * appears once for this call and again for the logout. On an error, token error or network
     * failure, the view is told and logout does not run.
     */
    public void uplode(String hanResCode,Context context){
        mModel.uplode(hanResCode, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                // The context captured from the uplode argument is passed unchanged into logout,
                // so the same context serves both requests.
                logout(context);
            }
        });
    }

    /**
     * The view hears logoutSuccess only from a success response; errors map to a toast, tokenError
     * or the network toast, as in uplode.
     */
    public void logout(Context context) {
        mModel.logout(context, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.logoutSuccess();
            }
        });
    }

    /**
     * 检查版本: only a success does anything, as with the message count.
     */
    public void checkVersion() {
        // The version bean goes straight to requestVersionSuccess with no dialog, so the check
        // runs without any visible feedback unless it succeeds.
        mModel.checkVersion(new HttpRequestListener<AppVersionBean>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {

            }

            @Override
            public void onResponseError(int code, String desc) {

            }

            @Override
            public void onTokenError(int code, String desc) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onResponseSuccess(int code, AppVersionBean items) {
                mView.requestVersionSuccess(items);
            }
        });
    }

    /**
     * 请求消息个数
     */
    public void requestMsgCount() {

        // Two listeners go to the model: the first receives the message count and the second a
        // list of banner pictures. Every error hook on both is empty.
        mModel.requestMsgCount(new HttpRequestListener<MainMsgCountBean>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {

            }

            @Override
            public void onResponseError(int code, String desc) {

            }

            @Override
            public void onTokenError(int code, String desc) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onResponseSuccess(int code, MainMsgCountBean items) {
                mView.requestMsgCountSuccess(items);
            }
        }, new HttpRequestListener<List<AutoPicBean>>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {

            }

            @Override
            public void onResponseError(int code, String desc) {

            }

            @Override
            public void onTokenError(int code, String desc) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onResponseSuccess(int code, List<AutoPicBean> items) {
                // A null or empty banner list skips setBanner, so zero items means the view is not
                // called at all.
                if (items != null && items.size() > 0) {
                    mView.setBanner(items);
                }
            }
        });
    }

    /**
     * 请求区域列表
     */
    public void requestRegionList(final View v) {
        // No dialog is opened in onPerExecute, but onPostExecute cancels one, closing any loading
        // dialog the view already has open.
        mModel.requestRegionList(new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {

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
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                // Only a non-empty list reaches the view, together with the View v captured from
                // the call; an empty list produces no callback.
                if (items != null && items.size() > 0) {
                    mView.requestRegionListSuccess(items, v);
                }
            }
        });
    }

    @Override
    public void clear() {
        // Delegates to the model's cancelRequest.
        mModel.cancelRequest();
    }
}
