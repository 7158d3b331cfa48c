/*
 * Runs searches for UserCenterListBean lists through UserCenterModel: by name, by phone, by ID
 * card, or by a loudong, danyuan and fangjian triple. Each search reports to its own success
 * method on the view, so the view knows which query the items answer. Every search shows the
 * loading dialog in the pre-execute hook and dismisses it in the post-execute hook. Response
 * errors show the server description as a toast, token errors go to tokenError and network
 * failures go to showNetErrorToast. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.UserCenterModel;
import com.mellarex.zhongheper.model.bean.UserCenterListBean;
import com.mellarex.zhongheper.view.IUserCenterView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class UserCenterPresenter implements IBasePresenter {

    /**
     * A single model is shared by all four searches, and clear cancels through it.
     */
    private UserCenterModel mModel;
    private IUserCenterView mView;

    public UserCenterPresenter(IUserCenterView view) {
        mView = view;
        mModel = new UserCenterModel();
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    /**
     * The name is passed to the model unchanged, with no trimming or empty check here, so an empty
     * or null name reaches the model as is.
     */
    public void requestListForName(String name) {
        mModel.requestListForName(name, new HttpRequestListener<List<UserCenterListBean>>() {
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
                // Only desc is shown; code is not used by any of these error handlers.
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
            public void onResponseSuccess(int code, List<UserCenterListBean> items) {
                // A separate success callback for each search type keeps name results apart from
                // phone, ID card and building results.
                mView.selectForNameSuccess(items);
            }
        });
    }
    /**
     * Same wiring as the name search, keyed by phone; success goes to selectForPhoneSuccess.
     */
    public void requestListForPhone(String phone) {
        mModel.requestListForPhone(phone, new HttpRequestListener<List<UserCenterListBean>>() {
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
            public void onResponseSuccess(int code, List<UserCenterListBean> items) {
                mView.selectForPhoneSuccess(items);
            }
        });
    }
    /**
     * ID card lookup; like the other searches, the string is forwarded without any check.
     */
    public void requestListForIdCard(String idCard) {
        mModel.requestListForIdCard( idCard, new HttpRequestListener<List<UserCenterListBean>>() {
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
            public void onResponseSuccess(int code, List<UserCenterListBean> items) {
                mView.selectForIdCardSuccess(items);
            }
        });
    }
    /**
     * The three strings are forwarded to the model's requestListForBuilding in the same order.
     * Swapping two arguments would query a different combination, and nothing here would catch it.
     */
    public void requestListForBuilding(String loudong,String danyuan,String fangjian) {
        mModel.requestListForBuilding(loudong, danyuan, fangjian, new HttpRequestListener<List<UserCenterListBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                // Unlike the list presenter, no refresh callback is issued after a search; only
                // the dialog is dismissed.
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
            public void onResponseSuccess(int code, List<UserCenterListBean> items) {
                mView.selectForBuildingSuccess(items);
            }
        });
    }
}
