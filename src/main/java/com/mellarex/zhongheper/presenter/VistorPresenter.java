/*
 * Loads pages of visit records through VistorModel for a page index and a creatTime string, and
 * passes each PageBean to the view's setListSUccess. The post-execute hook dismisses the loading
 * dialog and also ends the view's refresh, like the user-center list presenter. clear cancels the
 * model's request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.VistorModel;
import com.mellarex.zhongheper.model.bean.PageBean;
import com.mellarex.zhongheper.view.IVistorView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class VistorPresenter implements IBasePresenter {

    private final IVistorView mView;
    private final VistorModel mModel;

    @Override
    public void clear() {
        mModel.cancelRequest();
    }

    public VistorPresenter(IVistorView view) {
        mView = view;
        mModel = new VistorModel();
    }

    /**
     * The caller chooses mPageIndex; this class keeps no page counter, so advancing or resetting
     * pages is the view's job.
     */
    public void getFangList(int mPageIndex,String creatTime) {
        mModel.getFangList(mPageIndex,creatTime, new HttpRequestListener<PageBean>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
                mView.onRefreshComplete();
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
            public void onResponseSuccess(int code, PageBean items) {
                mView.setListSUccess(items);
            }
        });
    }
}
