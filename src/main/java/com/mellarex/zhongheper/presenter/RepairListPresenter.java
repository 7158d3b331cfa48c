/*
 * Loads a page of repair records through RepairListModel and maps the listener callbacks onto
 * IRepairListView. The whole PageBean goes to setList, so the view handles the page contents
 * itself. Errors go to toasts or tokenError, and clear cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.RepairListModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.view.IRepairListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class RepairListPresenter implements IBasePresenter{

    private IRepairListView mView;
    private RepairListModel mModel;

    public RepairListPresenter(IRepairListView mView) {
        this.mView = mView;
        this.mModel = new RepairListModel();
    }

    /**
     * The caller tracks pageNo, and it moves from the last parameter here to the first in the
     * model call. isFirst only gates onRefreshStart, while onPostExecute cancels the dialog and
     * ends the refresh whatever isFirst was.
     */
    public void requestRepairList(final boolean isFirst,int status, int cancelStatus, int pageNo) {
        mModel.requestRepairList(pageNo,status, cancelStatus, new HttpRequestListener<PageBean>() {

            @Override
            public void onPerExecute() {
                if(isFirst) {
                    mView.onRefreshStart();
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
