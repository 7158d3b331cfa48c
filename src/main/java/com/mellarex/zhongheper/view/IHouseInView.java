/*
 * View contract with a submit-success signal and three callbacks, each delivering its own
 * KeyValueBean list, named for regions, goods and houses.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 *  入库界面
 */

public interface IHouseInView  extends IBaseView {
    void submitSuccess();

    void requestRegionListSuccess(List<KeyValueBean> comeList);

    void requestGoodsListSuccess(List<KeyValueBean> preList);

    void requestHouseListSuccess(List<KeyValueBean> houseList);
}
