package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.OAGroupBean;

import java.util.List;

/**
 * Extends IBaseView with requestMemBerSuccess, taking a list of OAGroupBean groups, and a
 * parameterless commitSuccess.
 */
public interface IOAByeView extends IBaseView {

    void requestMemBerSuccess(List<OAGroupBean> list);

    void commitSuccess();
}
