/*
 * Presenter with no state and an empty clear, so it has nothing to release.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;

public class ExpressMainPresenter implements IBasePresenter {
    @Override
    public void clear() {

    }
}
