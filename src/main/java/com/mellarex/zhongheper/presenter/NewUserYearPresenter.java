/*
 * Requests the new-user statistics for a year from NewUserYearModel and hands them to the view
 * together with that year. The loading dialog wraps the request, errors go to the view, and
 * clear() cancels the model's requests.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewUserYearModel;
import com.mellarex.zhongheper.model.bean.NewUserYear;
import com.mellarex.zhongheper.view.INewUserYear;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class NewUserYearPresenter implements IBasePresenter {

    private NewUserYearModel mModel;

    private INewUserYear mView;

    public NewUserYearPresenter(INewUserYear view) {
        mView = view;
        mModel = new NewUserYearModel();
    }

    /**
     * The model also receives the activity. year is final so the success callback can give it back
     * with the data.
     */
    public void newuseryear(NewUsersActivity activity, final String year) {
        mModel.newuseryear(activity, year, new HttpRequestListener<NewUserYear>() {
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
            public void onResponseSuccess(int code, NewUserYear data) {
                // Passing year back tells the view which year the data belongs to.
                mView.setdata(data, year);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
