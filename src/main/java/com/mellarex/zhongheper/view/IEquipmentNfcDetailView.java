/*
 * View contract that receives an EquipmentNfcDetailBean, a list of EngBean and a name string from
 * recallSuccess, plus three argument-free success signals for send, refuse and change.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.EngBean;
import com.mellarex.zhongheper.model.bean.EquipmentNfcDetailBean;

import java.util.List;

public interface IEquipmentNfcDetailView extends IBaseView {
    void initUI(EquipmentNfcDetailBean data);

    void requestEngListSuccess(List<EngBean> engBeans);

    void recallSuccess(String visitorName);

    void sendSuccess();

    void refuseSuccess();

    void changeSuccess();
}
