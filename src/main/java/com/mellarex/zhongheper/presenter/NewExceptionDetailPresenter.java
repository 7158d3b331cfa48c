/*
 * Sends an exception report for a mission. submit hands the mission id, picture list and text to
 * the model and shows the loading dialog around the request. It then tells the view submitSuccess,
 * or gives the toast, token or network feedback.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewExceptionDetailModel;
import com.mellarex.zhongheper.model.bean.PictureBean;
import com.mellarex.zhongheper.view.INewExceptionDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class NewExceptionDetailPresenter implements IBasePresenter {
    private final INewExceptionDetailView mView;
    private final NewExceptionDetailModel model;

    public NewExceptionDetailPresenter(INewExceptionDetailView view) {
        mView=view;
        model=new NewExceptionDetailModel();
    }

    @Override
    public void clear() {
        model.cancelRequest();
    }


    /**
     * 确认提交
     */
    public void submit(int missionId, List<PictureBean> img, String content) {
        // Arguments are forwarded unchecked; an empty picture list or empty content reaches the
        // model as given.
        model.submit(missionId,img,content,new HttpRequestListener<Object>() {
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
                 // The success payload is ignored.
                 mView.submitSuccess();
            }
        });
    }
}
