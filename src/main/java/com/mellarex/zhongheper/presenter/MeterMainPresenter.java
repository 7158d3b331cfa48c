/*
 * Holds the meter main view only; there is no model, and clear has nothing to cancel.
 */
package com.mellarex.zhongheper.presenter;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.IMeterMainView;

public class MeterMainPresenter implements IBasePresenter {

    private IMeterMainView mView;

    public MeterMainPresenter(IMeterMainView meterView) {
        mView = meterView;
    }

    @Override
    public void clear() {

    }


}
