/*
 * View contract that receives a whole DeviceListBean at once and a signal that refreshing is
 * complete.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.DeviceListBean;

/**
 * 巡检列表
 */
public interface IEquipmentView extends IBaseView {
    void setList(DeviceListBean list);
    void onRefreshComplete();
}
