/*
 * Extends IBaseView with a method receiving a KeyDetailBean list and a parameterless submitSuccess
 * method.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyDetailBean;

import java.util.List;

public interface IKeyDetailView extends IBaseView {

    void initDoor(List<KeyDetailBean> list);

    void submitSuccess();
}
