/*
 * View contract whose single callback, setview, passes one DeviceListBean.PatrolPointInfoListBean
 * to the implementer.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.DeviceListBean;

/**
 * 巡检详情
 */
public interface EquipmentDetailView extends IBaseView {
    void setview(DeviceListBean.PatrolPointInfoListBean pp);
}
