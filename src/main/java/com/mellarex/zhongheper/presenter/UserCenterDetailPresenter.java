/*
 * Connects a detail screen to UserCenterDetailModel. requestDetail passes an id to the model
 * together with a listener whose callbacks drive the view. The pre-execute hook shows a loading
 * dialog and the post-execute hook dismisses it. Errors are routed to the view's toast, token and
 * network handlers, and a parsed UserCenterDetailBean goes to initUI. clear asks the same model to
 * cancel its request.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.UserCenterDetailModel;
import com.mellarex.zhongheper.model.bean.UserCenterDetailBean;
import com.mellarex.zhongheper.view.IUserCenterDetailView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class UserCenterDetailPresenter  implements IBasePresenter {

    /**
     * Created in the constructor and kept for the presenter's life, so clear cancels through the
     * same model that issued the request.
     */
    private UserCenterDetailModel mModel;
    private IUserCenterDetailView mView;

    public UserCenterDetailPresenter(IUserCenterDetailView view) {
        mView = view;
        mModel = new UserCenterDetailModel();
    }

    public void requestDetail(int id) {
        // Each call builds a fresh anonymous listener, and the view is touched only from inside
        // its callbacks.
        mModel.requestDetail(id, new HttpRequestListener<UserCenterDetailBean>() {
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
                // Only the server's description text is shown; the numeric code is not passed on.
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                // Token failures go to tokenError instead of a toast, which leaves the reaction to
                // the view.
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, UserCenterDetailBean items) {
                mView.initUI(items);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
