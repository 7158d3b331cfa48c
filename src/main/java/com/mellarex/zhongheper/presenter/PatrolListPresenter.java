/*
 * Loads pages of the patrol route list through PatrolListModel and hands each PageBean to
 * IPatrolListView. The caller tracks the page number. The presenter only decides whether the
 * loading dialog appears and makes sure the refresh state ends on every path. clear() cancels the
 * model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PatrolListModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.view.IPatrolListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class PatrolListPresenter implements IBasePresenter {

    private IPatrolListView mView;

    private PatrolListModel mModel;

    public PatrolListPresenter(IPatrolListView view) {
        mView = view;
        mModel = new PatrolListModel();
    }

    /**
     * isFirst controls only whether the dialog is shown. cancelLoadingDialog is still called on
     * every finish and error path, so the view must accept dismissing a dialog that was never
     * shown.
     */
    public void requestList(final boolean isFirst, int pageNum) {
        mModel.requestList(pageNum, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                if (isFirst) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
            }

            @Override
            public void onResponseError(int code, String desc) {
                // Each error path also ends the refresh and dismisses the dialog itself, so the
                // view is reset even if onPostExecute does not follow an error.
                mView.showToast(desc);
                mView.onRefreshComplete();
                mView.cancelLoadingDialog();
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
                mView.onRefreshComplete();
                mView.cancelLoadingDialog();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
                mView.onRefreshComplete();
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseSuccess(int code, PageBean items) {
                mView.setList(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
