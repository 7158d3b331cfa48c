/*
 * Sends one combined equipment submission. submitallData passes a mission id, a record id,
 * pictures, a score, a user name, a text value, an int and an integer list to the model. It
 * brackets the request with the loading dialog and forwards the raw success object to
 * setSubmitSuccess. Errors become a toast, tokenError or the network toast, and clear cancels
 * through the model.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewEquipmentSubmitModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.view.INewEquipmentSubmitView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

public class NewEquipmentSubmitPresenter implements IBasePresenter {

    private final INewEquipmentSubmitView mView;
    private final NewEquipmentSubmitModel model;

    @Override
    public void clear() {
        model.cancelRequest();
    }

    public NewEquipmentSubmitPresenter(INewEquipmentSubmitView view) {
        mView=view;
        model=new NewEquipmentSubmitModel();
    }

    /**
     * Parameters are forwarded in declared order with no checks. toString here is an ordinary
     * String parameter, not a method call.
     */
    public void submitallData(int mMissionid, int id, List<PictureBean> mList, int mScore, String userName, String toString,int liqueoxygen,ArrayList<Integer> list) {
        model.submitallData(mMissionid,id,mList,mScore,userName,toString,liqueoxygen,list,new HttpRequestListener<Object>() {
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
            public void onResponseSuccess(int code, Object o) {
                // The success object is passed on untyped.
                mView.setSubmitSuccess(o);
            }
        });
    }
}
