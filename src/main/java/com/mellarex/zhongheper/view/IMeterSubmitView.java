package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.MeterBean;

/**
 * Extends IBaseView with initUI, which takes a single MeterBean, and a parameterless
 * submitSuccess.
 */
public interface IMeterSubmitView extends IBaseView {

    void submitSuccess();

    void initUI(MeterBean data);
}
