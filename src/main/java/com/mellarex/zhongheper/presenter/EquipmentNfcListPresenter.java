/*
 * Pages through the NFC equipment list ten items at a time through EquipmentNfcListModel, keeping
 * the next page number in pageNo between calls. requestEquipmentNfcList sends the current page. On
 * success, page 1 replaces the view's list and later pages append, and pageNo advances only when a
 * page returned items. resetPageNo must be called before reloading from the top, so that the next
 * request starts over at page 1.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.EquipmentNfcListModel;
import com.mellarex.zhongheper.model.bean.EquipmentNfcListBean;
import com.mellarex.zhongheper.view.IEquipmentNfcListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentNfcListPresenter implements IBasePresenter{
    private int pageSize = 10;
    private int pageNo = 1;
    private IEquipmentNfcListView mView;
    private EquipmentNfcListModel mModel;

    public EquipmentNfcListPresenter(IEquipmentNfcListView view) {
        mView = view;
        mModel = new EquipmentNfcListModel();
    }

    public void resetPageNo(){
        pageNo = 1;
    }

    /**
     * isFirst only decides whether the loading dialog appears; the dialog is cancelled and
     * onRefreshComplete called at the end either way.
     */
    public void requestEquipmentNfcList(final boolean isFirst){
        mModel.requestEquipmentNfcList(pageSize, pageNo, new HttpRequestListener<List<EquipmentNfcListBean>>() {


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
            public void onResponseSuccess(int code, List<EquipmentNfcListBean> items) {
                // Page 1 with 10 items calls setList and moves pageNo to 2, and page 2 with 3
                // items appends and moves it to 3. An empty page 3 changes nothing, so a repeat
                // asks for page 3 again. A null or empty first page clears the view with an empty
                // list.
                if (items != null && items.size() > 0) {
                    if (pageNo == 1) {
                        mView.setList(items);
                    } else {
                        mView.appendList(items);
                    }
                    pageNo++;
                } else if (pageNo == 1) {
                    mView.setList(new ArrayList<EquipmentNfcListBean>());
                }
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
