/*
 * Holds the constant detail view passed in at construction; it owns no model, so clear has nothing
 * to release.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IConstantDetailView;

public class ConstantDetailPresenter implements IBasePresenter{
    private IConstantDetailView mView;
    public ConstantDetailPresenter(IConstantDetailView view) {
        mView = view;
    }
    @Override
    public void clear() {

    }
}
