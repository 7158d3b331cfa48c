/*
 * Serves an NFC binding screen. requestRegionList fetches region key/value pairs, and submit sends
 * an NFC code together with a unit and an id. Each request brackets itself with the view's loading
 * dialog and maps failures to a toast, tokenError or the network toast. clear cancels through the
 * model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NFCModel;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.view.INFCView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class NFCPresenter implements IBasePresenter {

    private INFCView mView;
    private NFCModel mModel;

    public NFCPresenter(INFCView nfcView) {
        mView = nfcView;
        mModel = new NFCModel();
    }


    /**
     * Unlike MainPresenter's region request, this one opens the loading dialog itself and passes
     * the list on without an empty check, so the view receives null or empty lists as well.
     */
    public void requestRegionList() {

        mModel.requestRegionList(new HttpRequestListener<List<KeyValueBean>>() {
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
            public void onResponseSuccess(int code, List<KeyValueBean> items) {
                mView.requestRegionListSuccess(items);
            }
        });
    }


    /**
     * nfcCode, unit and id go to the model unchanged. On success only submitSuccess is called and
     * the response text is not used.
     */
    public void submit(String nfcCode, String unit, int id) {
        mModel.submit(nfcCode, unit, id, new HttpRequestListener<String>() {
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
                mView.submitSuccess();
            }
        });
    }


    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
