/*
 * Searches payment records by one of three keys, name, phone or ID card, through
 * PayListModel.requestPayList. Each method passes a search type in the first argument (1 for name,
 * 2 for phone, 3 for ID card) and fills only the matching key, leaving the other two null. Results
 * come back to IPayListView through a separate success callback for each key. Loading, error and
 * token handling are the same in all three. clear() cancels the model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.PayListModel;
import com.mellarex.zhongheper.model.bean.PayListBean;
import com.mellarex.zhongheper.view.IPayListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class PayListPresenter implements IBasePresenter {

    private IPayListView mView;

    private PayListModel mModel;

    public PayListPresenter(IPayListView view) {
        mView = view;
        mModel = new PayListModel();
    }

    /**
     * 按姓名搜索
     *
     * @param name 姓名
     */
    public void requestListByName(String name) {
        // Type 1 puts the name in the second slot, with phone and ID card null; the result list
        // goes to selectForNameSuccess unchanged.
        mModel.requestPayList(1, name, null, null, new HttpRequestListener<List<PayListBean>>() {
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
                // desc is the server's error text, shown as a toast; nothing is retried.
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
            public void onResponseSuccess(int code, List<PayListBean> items) {
                mView.selectForNameSuccess(items);
            }
        });
    }

    /**
     * 按电话号码搜索
     *
     * @param phone 电话号码
     */
    public void requestListByPhone(String phone) {
        // Type 2 puts the phone in the third slot, with name and ID card null; results go to
        // selectForPhoneSuccess.
        mModel.requestPayList(2, null, phone, null, new HttpRequestListener<List<PayListBean>>() {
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
            public void onResponseSuccess(int code, List<PayListBean> items) {
                mView.selectForPhoneSuccess(items);
            }
        });

    }

    /**
     * 按身份证号码搜索
     *
     * @param idCard 身份证号码
     */
    public void requestListByIdCard(String idCard) {
        // Type 3 puts the ID card in the fourth slot, with the other keys null; results go to
        // selectForIdCardSuccess.
        mModel.requestPayList(3, null, null, idCard, new HttpRequestListener<List<PayListBean>>() {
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
            public void onResponseSuccess(int code, List<PayListBean> items) {
                mView.selectForIdCardSuccess(items);
            }
        });
    }

    /**
     * Cancels the model's request in flight, whichever search type started it.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
