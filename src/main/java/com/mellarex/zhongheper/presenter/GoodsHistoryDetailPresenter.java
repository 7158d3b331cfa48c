/*
 * Keeps a reference to its detail view but makes no requests, so clear has nothing to cancel.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IGoodsHistoryDetailView;

public class GoodsHistoryDetailPresenter implements IBasePresenter {
    private IGoodsHistoryDetailView mView;

    public GoodsHistoryDetailPresenter(IGoodsHistoryDetailView view) {
        this.mView = view;
    }

    @Override
    public void clear() {

    }
}
