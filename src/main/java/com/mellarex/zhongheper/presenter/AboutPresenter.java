package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IAboutView;

/**
 * Makes no requests and holds no model, so clear() has nothing to cancel.
 */
public class AboutPresenter implements IBasePresenter {

    private IAboutView mView;

    public AboutPresenter(IAboutView view) {
        mView = view;
    }

    @Override
    public void clear() {
    }
}
