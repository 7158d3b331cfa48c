/*
 * View contract that either replaces its list of EquipmentNfcListBean with setList or extends it
 * with appendList, and is told when refreshing starts.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.EquipmentNfcListBean;

import java.util.List;

public interface IEquipmentNfcListView extends IBaseView {
    void setList(List<EquipmentNfcListBean> data);

    void appendList(List<EquipmentNfcListBean> data);

    void onRefreshStart();

    // 刷新完成
    void onRefreshComplete();

}
