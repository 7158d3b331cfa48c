package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;
import com.mellarex.zhongheper.model.bean.OAGroupBean;

import java.util.List;

/**
 * Extends IBaseView with two list-delivery methods and commitSuccess. One list holds OAGroupBean
 * member groups and the other holds KeyValueBean type pairs.
 */
public interface IOAExpenseView extends IBaseView {
    void requestMemBerSuccess(List<OAGroupBean> list);

    void requestTypeSuccess(List<KeyValueBean> list);

    void commitSuccess();

}
