/*
 * Presenter for a refreshable list of OADoListBean. requestList builds one listener and picks
 * which model call to make from type, so both lists share the same dialog, error and refresh
 * handling. On success setList receives the data; errors become a toast, tokenError or the network
 * toast. clear cancels through the model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.OADoOrderListModel;
import com.mellarex.zhongheper.model.bean.OADoListBean;
import com.mellarex.zhongheper.view.IOADoOrderListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

/**
 * Loads the approval orders for OADoOrderListActivity: type 2 (TYPE_MINE) those the user sent,
 * any other type those waiting for the user.
 */
public class OADoOrderListPresenter implements IBasePresenter {

    /**
     * Only this value selects requestList2; every other int, including 0 and negatives, falls to
     * requestList.
     */
    public static final int TYPE_MINE = 2;

    private OADoOrderListModel mModel;

    private IOADoOrderListView mView;

    public OADoOrderListPresenter(IOADoOrderListView view) {
        mView = view;
        mModel = new OADoOrderListModel();
    }

    /**
     * showDialog is false for a pull-down, which shows its own progress. The refresh is completed
     * on every outcome.
     */
    public void requestList(int type, final boolean showDialog) {
        HttpRequestListener<List<OADoListBean>> listener = new HttpRequestListener<List<OADoListBean>>() {
            @Override
            public void onPerExecute() {
                if (showDialog) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                // Runs whether or not showDialog opened a dialog.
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
            public void onResponseSuccess(int code, List<OADoListBean> data) {
                mView.setList(data);
            }
        };
        // For example type 2 calls requestList2 and type 1 calls requestList, with the same
        // listener either way.
        if (type == TYPE_MINE) {
            mModel.requestList2(listener);
        } else {
            mModel.requestList(listener);
        }
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
