/*
 * Presenter with no model, view or requests, so clear() has nothing to cancel.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;

public class PropertypcPresenter implements IBasePresenter {
    @Override
    public void clear() {

    }
}
