/*
 * Pages equipment records into a view. requestList asks the model for page pageNo of pageSize
 * records, replaces the list for page 1, adds to it for later pages, and then steps pageNo.
 * commitList simply forwards to requestList. getCurrent exposes the page the next request will
 * fetch, and resetPageNo restarts from page 1.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.activity.NewEquipmentActivity;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewEquipmentModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.view.INewEquipmentView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class NewEquipmentPresenter implements IBasePresenter {

    private INewEquipmentView mView;
    private NewEquipmentModel mModel;

    /**
     * The next page to request. Unlike the message list, it advances after every success, whatever
     * the contents of the page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    public NewEquipmentPresenter(INewEquipmentView equipmentView) {
        mView = equipmentView;
        mModel=new NewEquipmentModel();
    }

    @Override
    public void clear() {
            mModel.cancelRequest();
    }

    public void resetPageNo() {
        pageNo = 1;
    }

    /**
     * Forwards both arguments to requestList unchanged.
     */
    public void commitList(boolean isFirst, NewEquipmentActivity context) {
        requestList(isFirst, context);
    }

    public void requestList(final boolean isFirst, NewEquipmentActivity context) {

        // The model takes the page number before the page size, followed by the context and the
        // listener.
        mModel.commitList(pageNo, pageSize,context, new HttpRequestListener<PageBean>() {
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
            public void onResponseSuccess(int code, PageBean items) {
                if (pageNo == 1) {
                    mView.setListSuccess(items);
                } else {
                    mView.addListSuccess(items);
                }
                // Example: the first success calls setListSuccess and moves pageNo from 1 to 2;
                // the next calls addListSuccess for page 2 and moves it to 3.
                pageNo++;
            }
        });
    }


    /**
     * Returns the page the next request will fetch, not the last one loaded: after page 1 succeeds
     * it returns 2.
     */
    public int getCurrent() {
        return pageNo;
    }
}
