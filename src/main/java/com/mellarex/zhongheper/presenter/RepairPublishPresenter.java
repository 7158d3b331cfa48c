/*
 * Backs a form for publishing a repair request: it fetches region and type options from
 * RepairPublishModel, then submits the filled form with its pictures. Each method wraps its call
 * in a listener that shows the loading dialog in onPerExecute, cancels it in onPostExecute, routes
 * errors to toasts or tokenError, and calls one view success method. Region and type results
 * arrive as plain Object and reach the view unconverted, so their shape is settled between the
 * model and the view.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.RepairPublishModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.view.IRepairPublishView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class RepairPublishPresenter implements IBasePresenter {

    private IRepairPublishView mView;
    private RepairPublishModel mModel;

    public RepairPublishPresenter(IRepairPublishView mView) {
        this.mView = mView;
        this.mModel = new RepairPublishModel();
    }
    
    /**
     * Takes no arguments; the region list it gets is passed straight to requestRegionListSuccess.
     */
    public void requestRegionList(){
        mModel.requestRegionList(new HttpRequestListener<Object>() {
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
                mView.requestRegionListSuccess(items);
            }
        });
    }
    
    /**
     * Type options depend on the chosen project, so this is called with that projectId. Calling it
     * again issues a fresh request rather than reusing an earlier result.
     */
    public void requestType(int projectId){
        mModel.requestTypeList(projectId, new HttpRequestListener<Object>() {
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
                mView.requestTypeListSuccess(items);
            }
        });
    }
    
    /**
     * All six form values go to the model in the order received, and the string returned on
     * success is not forwarded, since submitSuccess takes no arguments. Nothing is validated here,
     * so empty content or an empty picture list reaches the model unchanged.
     */
    public void submitContent(List<PictureBean> data
            ,int typeInt
            ,int projectInt
            ,int smallTypeInt
            ,String content
            ,String advise){
        mModel.submitContent(data, typeInt, projectInt, smallTypeInt, content, advise, new HttpRequestListener<String>() {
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
                mView.submitSuccess();
            }
        });

    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
