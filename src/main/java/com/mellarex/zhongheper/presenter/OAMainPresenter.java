/*
 * Holds an OA main view, but clear() does nothing and no request is ever made from here.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IOAMainView;

public class OAMainPresenter implements IBasePresenter {

    private IOAMainView mView;

    public OAMainPresenter(IOAMainView view) {
        mView = view;
    }

    @Override
    public void clear() {

    }
}
