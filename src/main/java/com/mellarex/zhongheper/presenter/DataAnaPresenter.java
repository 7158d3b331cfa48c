/*
 * Keeps the data analysis view given at construction; it makes no requests, so clear has nothing
 * to cancel.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IDataAnaView;

public class DataAnaPresenter implements IBasePresenter {
    private IDataAnaView mView;

    public DataAnaPresenter(IDataAnaView view) {
        mView = view;

    }



    @Override
    public void clear() {
    }
}
