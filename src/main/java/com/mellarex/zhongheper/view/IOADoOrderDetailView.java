package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.OADoOrderDetailBean;

/**
 * Extends IBaseView with initUI, which receives one OADoOrderDetailBean, and a parameterless
 * submitSuccess.
 */
public interface IOADoOrderDetailView extends IBaseView {

    void initUI(OADoOrderDetailBean data);

    void submitSuccess();
}
