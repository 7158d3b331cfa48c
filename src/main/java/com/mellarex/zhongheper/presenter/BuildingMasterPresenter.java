/*
 * Holds the building-master view only; it sends no requests, so clear() is empty.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IBuildingMasterView;

public class BuildingMasterPresenter implements IBasePresenter {

    private IBuildingMasterView mView;

    public BuildingMasterPresenter(IBuildingMasterView view) {
        mView = view;
    }

    @Override
    public void clear() {
    }
}
