/*
 * Holds the new-users view only; it sends no requests, so clear() is empty.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.NewUsersView;

public class NewUsersPresenter implements IBasePresenter {

    private NewUsersView mView;

    public NewUsersPresenter(NewUsersView view) {
        mView = view;
    }

    @Override
    public void clear() {
    }
}
