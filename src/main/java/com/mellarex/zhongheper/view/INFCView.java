package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 * Extends IBaseView with requestRegionListSuccess, taking a list of KeyValueBean pairs, and a
 * parameterless submitSuccess.
 */
public interface INFCView extends IBaseView {

    void requestRegionListSuccess(List<KeyValueBean> list);

    void submitSuccess();
}
