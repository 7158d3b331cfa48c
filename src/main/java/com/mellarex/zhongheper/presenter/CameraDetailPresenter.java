/*
 * Creates a CameraDetailModel but uses it only in clear(), where its requests are cancelled; no
 * request methods are defined here.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.CameraDetailModel;
import com.mellarex.zhongheper.view.ICameraDetailView;

public class CameraDetailPresenter implements IBasePresenter {

    private CameraDetailModel mModel;

    private ICameraDetailView mView;

    public CameraDetailPresenter(ICameraDetailView view) {
        mView = view;
        mModel = new CameraDetailModel();
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
