/*
 * Backs a visit-entry form. It fetches the option lists the form offers (xiaoqu for a user string;
 * loudong, danyuan and fangjian for an int plus the poId and loId strings; fangke types) and then
 * submits the filled-in visit. Every request goes through the one VistorAddModel with its own
 * listener. Results arrive as untyped Object and are passed to a matching success method on the
 * view, which has to cast or parse them. Which ids feed the next lookup is decided by the view, so
 * this class imposes no call order.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.VistorAddModel;
import com.mellarex.zhongheper.view.IVistorAddView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class VistorAddPresenter implements IBasePresenter {

    /**
     * Both fields are final and set once in the constructor, so clear always cancels through the
     * model that issued the requests.
     */
    private final IVistorAddView mView;
    private final VistorAddModel mModel;

    @Override
    public void clear() {
        // Cancellation goes through the shared model; declaring it above the constructor changes
        // nothing about when it can be called.
        mModel.cancelRequest();
    }

    public VistorAddPresenter(IVistorAddView mView) {
        this.mView = mView;
        mModel = new VistorAddModel();
    }

    /**
     * This lookup takes a String user, while the other lookups take an int named userName.
     */
    public void getXiaoqu(String user) {
        mModel.getXiaoqu(user, new HttpRequestListener<Object>() {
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
                // Only the server's desc text reaches the user; the code argument is not used.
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
            public void onResponseSuccess(int code, Object items) {
                // The Object is passed on without a cast, so the view decides its real type.
                mView.setXiaoquSuccess(items);
            }
        });
    }

    /**
     * Results go to setLoudongSuccess, a separate callback from the xiaoqu one, so the two
     * responses never arrive at the same view method.
     */
    public void getLoudong(int userName) {
        mModel.getLoudong(userName, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                mView.setLoudongSuccess(items);
            }
        });
    }

    /**
     * poId is forwarded next to userName exactly as the view supplies it, including null.
     */
    public void getDanyuan(int userName, String poId) {
        mModel.getDanyuan(userName, poId, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                mView.setDanyuanSuccess(items);
            }
        });
    }

    /**
     * Adds loId to the danyuan request's arguments, forwarded in the order userName, poId, loId.
     */
    public void getFangjian(int userName, String poId, String loId) {
        mModel.getFangjian(userName, poId,loId, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                mView.setFangjianSuccess(items);
            }
        });
    }

    /**
     * Fetches the fangke type options; the result goes to setFangTypeSuccess.
     */
    public void getFangkeType(int userName) {
        mModel.getFangkeType(userName, new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                mView.setFangTypeSuccess(items);
            }
        });
    }

    /**
     * Forwards six fields to the model in this order: building and vistType as ints, then time,
     * name, phone and card as strings. No field is checked here, so bad input is only caught, if
     * at all, before this call or inside the model.
     */
    public void submit(int building,int vistType,String vistTime,String vistName,String vistPhone,String vistCard) {
        mModel.submit(building, vistType, vistTime, vistName, vistPhone, vistCard,new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object items) {
                // Success passes the raw response to the view, which decides what follows a
                // submission.
                mView.setSubmitSuccess(items);
            }
        });
    }
}
