/*
 * Implements the presenter contract without issuing any requests, so clear has nothing to cancel.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IWelcomeView;

public class WelcomePresenter implements IBasePresenter {

    private IWelcomeView mView;

    @Override
    public void clear() {
    }
}
