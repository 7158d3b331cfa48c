/*
 * Loads the camera list from CameraListModel and gives it to the view's setList. The isFirst flag
 * lets repeat loads skip the dialog. Errors are toasted or sent to the view's token and network
 * handlers, and clear() cancels the request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.CameraListModel;
import com.mellarex.zhongheper.model.bean.CameraListBean;
import com.mellarex.zhongheper.view.ICameraListView;
import com.mellarex.zhongheper.web.HttpRequestListener;

import java.util.List;

public class CameraListPresenter implements IBasePresenter {

    private CameraListModel mModel;

    private ICameraListView mView;

    public CameraListPresenter(ICameraListView view) {
        mView = view;
        mModel = new CameraListModel();
    }

    /**
     * isFirst decides only whether the loading dialog is shown.
     */
    public void requestCameraList(final boolean isFirst) {
        mModel.requestCameraList(new HttpRequestListener<List<CameraListBean>>() {
            @Override
            public void onPerExecute() {
                // Later loads run without a visible dialog.
                if (isFirst) {
                    mView.showLoadingDialog();
                }
            }

            @Override
            public void onPostExecute() {
                // Called whatever isFirst was, so the view must tolerate closing a dialog that was
                // never shown.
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
            public void onResponseSuccess(int code, List<CameraListBean> data) {
                // The list is passed on unchecked.
                mView.setList(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
