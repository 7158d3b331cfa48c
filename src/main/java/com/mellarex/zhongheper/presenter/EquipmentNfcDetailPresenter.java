/*
 * Runs the detail screen's requests for one NFC equipment repair record through
 * EquipmentNfcDetailModel and relays each outcome to IEquipmentNfcDetailView. Six entry points
 * load the record, fetch the EngBean list, and send the recall, send, change and refuse actions,
 * each building its own listener of the same shape. That listener shows the loading dialog at
 * start and closes it at the end. It maps response errors to a toast with the server message,
 * token errors to tokenError and network failures to showNetErrorToast. Only the success callback
 * differs per call, and clear cancels through the shared model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.EquipmentNfcDetailModel;
import com.mellarex.zhongheper.model.bean.EngBean;
import com.mellarex.zhongheper.model.bean.EquipmentNfcDetailBean;
import com.mellarex.zhongheper.view.IEquipmentNfcDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class EquipmentNfcDetailPresenter implements IBasePresenter{
    private IEquipmentNfcDetailView mView;
    private EquipmentNfcDetailModel mModel;

    public EquipmentNfcDetailPresenter(IEquipmentNfcDetailView view) {
        mView = view;
        mModel = new EquipmentNfcDetailModel();
    }

    /**
     * Both ids are passed to the model unchanged, and the returned bean is handed to initUI.
     */
    public void requestDetail(int infoId, int repairId){
        mModel.requestDetail(infoId, repairId, new HttpRequestListener<EquipmentNfcDetailBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            // The server message is shown as it arrives; the code is not used.
            @Override
            public void onResponseError(int code, String message) {
                mView.showToast(message);
            }

            @Override
            public void onTokenError(int code, String message) {
                // Token failures go to tokenError instead of a toast, and neither the code nor the
                // message is passed on.
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, EquipmentNfcDetailBean repairBean) {
                mView.initUI(repairBean);
            }
        });
    }

    /**
     * handelName is passed through as given, and the server's string reply goes to recallSuccess;
     * this is the only action here whose reply reaches the view.
     */
    public void recall(int infoId, int repairId,String handelName){
        mModel.recall(infoId, repairId, handelName,new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, String item) {
                mView.recallSuccess(item);
            }
        });
    }

    /**
     * This is the only call here that takes a token, which goes to the model with infoId and weId;
     * the resulting EngBean list goes to requestEngListSuccess.
     */
    public void requestEngList(int infoId, String weId, String token){
        mModel.requestEng(infoId, weId,token, new HttpRequestListener<List<EngBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, List<EngBean> items) {
                mView.requestEngListSuccess(items);
            }
        });
    }

    /**
     * accepted is forwarded as given; the reply string is discarded and sendSuccess takes no
     * argument.
     */
    public void send(int infoId, int repairId, int accepted){
        mModel.send(infoId, repairId, accepted,new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, String item) {
                mView.sendSuccess();
            }
        });
    }

    /**
     * Follows the same flow as send but with status; a success calls changeSuccess and drops the
     * reply text.
     */
    public void change(int infoId, int repairId, int status){
        mModel.change(infoId, repairId, status,new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, String item) {
                mView.changeSuccess();
            }
        });
    }

    /**
     * Takes the same arguments as recall, but on success the reply text is dropped and only
     * refuseSuccess is called.
     */
    public void refuse(int infoId, int repairId, String handelName){
        mModel.refuse(infoId, repairId, handelName,new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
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
            public void onResponseSuccess(int code, String item) {
                mView.refuseSuccess();
            }
        });
    }

    /**
     * Every action shares mModel, so this is the single place this presenter asks for
     * cancellation.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
