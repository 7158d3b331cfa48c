/*
 * Has the same four callbacks as IHouseInView: a submit-success signal and three KeyValueBean
 * lists named for regions, goods and houses.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 *  出库界面
 */

public interface IHouseOutView extends IBaseView {
    void submitSuccess();

    void requestRegionListSuccess(List<KeyValueBean> comeList);

    void requestGoodsListSuccess(List<KeyValueBean> preList);

    void requestHouseListSuccess(List<KeyValueBean> houseList);
}
