/*
 * View contract with a submit-success signal and a callback that delivers a KeyValueBean list
 * named for stores.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 *  添加快递界面
 */

public interface IExpressReceiveView extends IBaseView {
    void submitSuccess();

    void requestStoreListSuccess(List<KeyValueBean> preList);
}
