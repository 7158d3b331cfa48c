/*
 * Loads weekly new-user data. newuserweek passes the activity to the model and delivers the
 * NewUsersWeek result to setdata, with the loading dialog around the request and the same error
 * handling as the other presenters.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.activity.NewUsersActivity;
import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.model.NewUserWeekModel;
import com.mellarex.zhongheper.model.bean.NewUsersWeek;
import com.mellarex.zhongheper.view.INewUserWeekView;
import com.mellarex.zhongheper.web.HttpRequestListener;

public class NewUserWeekPresenter implements IBasePresenter {
  /**
   * The view field is named view here rather than mView; both fields are final and set once in the
   * constructor.
   */
  private final INewUserWeekView view;
  private final NewUserWeekModel mModel;

  @Override
  public void clear() {
    mModel.cancelRequest();
  }

    public NewUserWeekPresenter(INewUserWeekView view) {
        this.view=view;
          mModel=new NewUserWeekModel();
    }

    public void newuserweek(NewUsersActivity activity) {
        // The activity is handed to the model along with the listener.
        mModel.newuserweek(activity,new HttpRequestListener<NewUsersWeek>() {
            @Override
            public void onPerExecute() {
                view.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                view.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String desc) {
                view.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                view.tokenError();
            }

            @Override
            public void onNetworkError() {
                 view.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, NewUsersWeek o) {
                // The result is passed to setdata without a null check.
                view.setdata(o);
            }
        });
    }
}
