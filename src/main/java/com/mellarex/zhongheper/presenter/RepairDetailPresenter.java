/*
 * Drives a repair-detail screen by sending each user action to a RepairDetailModel request and
 * turning the listener callbacks into view calls. Every public method builds its own
 * HttpRequestListener with the same mapping: onPerExecute shows the loading dialog, onPostExecute
 * cancels it, a response error shows the server message as a toast, a token error calls
 * tokenError, and a network error shows the network toast. Only onResponseSuccess differs from
 * action to action. The view and model are held for the presenter's whole lifetime, and clear
 * cancels requests through the model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.RepairDetailModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.model.bean.RepairListNewBean;
import com.mellarex.zhongheper.view.IRepairDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class RepairDetailPresenter implements IBasePresenter{

    /**
     * Receives every callback from every listener below; it is set once in the constructor and
     * never replaced.
     */
    private IRepairDetailView mView;
    /**
     * Created here rather than passed in, so each presenter owns its own model instance, and clear
     * cancels through that instance.
     */
    private RepairDetailModel mModel;

    public RepairDetailPresenter(IRepairDetailView mView) {
        this.mView = mView;
        this.mModel = new RepairDetailModel();
    }
    

    /**
     * Loads one repair record by id and info type. On success the RepairListNewBean goes to initUI
     * unchanged, with no null check in this class.
     */
    public void requestDetail(int id,int infoType){
        mModel.requestDetail(id, infoType, new HttpRequestListener<RepairListNewBean>() {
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
            public void onResponseSuccess(int code, RepairListNewBean items) {
                mView.initUI(items);
            }
        });
    }
    
    /**
     * infoType comes first here but second in requestDetail, and each method passes its arguments
     * to the model in the order it received them, so callers must match each signature. The
     * message and mSelectedPath go to the model as given, and the string returned on success is
     * forwarded to recallSuccess.
     */
    public void recall(int infoType,int id,String message,List<PictureBean> mSelectedPath){
        mModel.recall(infoType,id,message,mSelectedPath, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.recallSuccess(items);
            }
        });
    }
    
    /**
     * Requests a list for the given id and regionId. The result is typed Object, so the view
     * receives it as is and must cast or parse it itself.
     */
    public void requestEngList(int id,String regionId){
        mModel.requestEng(id,regionId, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                mView.requestEngListSuccess(items);
            }
        });
    }
    
    /**
     * Sends id, resolverId, type and projectId to the model. The string returned on success is
     * dropped, and the view only gets sendSuccess.
     */
    public void send(int id,int resolverId,int type,int projectId){
        mModel.send(id, resolverId, type, projectId, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.sendSuccess();
            }
        });
    }
    /**
     * Same shape as send: changeType, id, type and anotherId go to the model, and success is
     * reported without the response string.
     */
    public void change(int changeType,int id,int type,int anotherId){
        mModel.change(changeType, id, type, anotherId, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.changeSuccess();
            }
        });
    }
    /**
     * Passes the refusal reason along with the record id and type. Like send and change, success
     * carries no data to the view.
     */
    public void refuse(int id,int type,String reason){
        mModel.refuse(id, type, reason, new HttpRequestListener<String>() {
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
            public void onResponseSuccess(int code, String items) {
                mView.refuseSuccess();
            }
        });
    }

    /**
     * Teardown goes through the model's cancelRequest; the view reference itself is not cleared
     * here.
     */
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
