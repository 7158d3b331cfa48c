/*
 * Loads one of three lists of UserCenterListInfoBean items for an id (pay, repair or advice)
 * through UserCenterListModel and feeds the result to a refreshable list view. All three methods
 * share one model and one view, and each passes its own listener. Every listener dismisses the
 * loading dialog and calls onRefreshComplete in its post-execute hook, then hands a successful
 * result to the same setList. clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.UserCenterListModel;
import com.mellarex.zhongheper.model.bean.UserCenterListInfoBean;
import com.mellarex.zhongheper.view.IUserCenterListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class UserCenterListPresenter implements IBasePresenter {

    /**
     * One model instance serves all three list requests, and clear cancels through this same
     * instance.
     */
    private UserCenterListModel mModel;
    private IUserCenterListView mView;

    public UserCenterListPresenter(IUserCenterListView view) {
        mView = view;
        mModel = new UserCenterListModel();
    }

    /**
     * needLoadingView is declared final so the anonymous listener below can read it.
     */
    public void payList(final boolean needLoadingView, int id) {
        mModel.payList(id, new HttpRequestListener<List<UserCenterListInfoBean>>() {
            @Override
            public void onPerExecute() {
                // With false the view shows no dialog, yet onPostExecute still calls
                // cancelLoadingDialog and onRefreshComplete.
                if (needLoadingView) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                // Dismissing the dialog and ending the refresh share this hook, so the refresh
                // indicator is reset together with the dialog.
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
            public void onResponseSuccess(int code, List<UserCenterListInfoBean> items) {
                // The list is handed to the view unchanged; whether it replaces or extends the
                // shown rows depends on setList.
                mView.setList(items);
            }
        });
    }

    /**
     * Same wiring as payList, but it calls the model's repairList. Results land in the same
     * setList, so the view cannot tell from the callback which list arrived.
     */
    public void repairList(boolean needLoadingView,int id) {
        mModel.repairList(id, new HttpRequestListener<List<UserCenterListInfoBean>>() {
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
            public void onResponseSuccess(int code, List<UserCenterListInfoBean> items) {
                mView.setList(items);
            }
        });
    }

    /**
     * Mirrors repairList but calls the model's adviceList, again delivering results to setList.
     */
    public void adviceList(boolean needLoadingView,int id) {
        mModel.adviceList(id, new HttpRequestListener<List<UserCenterListInfoBean>>() {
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
            public void onResponseSuccess(int code, List<UserCenterListInfoBean> items) {
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        // Cancellation goes through the one model shared by the pay, repair and advice requests.
        mModel.cancelRequest();
    }
}
