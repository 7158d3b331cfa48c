/*
 * Loads mission data for an equipment detail view. getMissionList asks the model for one mission
 * id and passes the untyped result to setListSuccess. Errors become a toast, tokenError or the
 * network toast, and the loading dialog brackets the request.
 */
package com.mellarex.zhongheper.presenter;

import android.content.Context;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewEquipmentDetailModel;
import com.mellarex.zhongheper.view.INewEquipmentDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class NewEquipmentDetailPresenter implements IBasePresenter {
    /**
     * Both fields are final and set once in the constructor.
     */
    private final INewEquipmentDetailView mView;
    private final NewEquipmentDetailModel mModel;

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public NewEquipmentDetailPresenter(INewEquipmentDetailView view) {
        mView=view;
        mModel=new NewEquipmentDetailModel();
    }

    public void readfile(Context context, int mMissionid) {
        
    }


    public void getMissionList(int mMissionid) {
        // The listener is typed Object, so setListSuccess gets the raw result and any casting is
        // left to the view.
        mModel.getMissionList(mMissionid, new HttpRequestListener<Object>() {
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
                // The result is forwarded without a null check.
                mView.setListSuccess(o);
            }
        });
    }
}
