/*
 * Keeps the data statistics view given at construction; it makes no requests, so clear has nothing
 * to cancel.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IDataStatisticsView;

public class DataStatisticsPresenter implements IBasePresenter {
    private IDataStatisticsView mView;

    public DataStatisticsPresenter(IDataStatisticsView view) {
        mView = view;

    }



    @Override
    public void clear() {
    }
}
