/*
 * Extends IBaseView with a single setList method that receives a list of KeyListBean items.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyListBean;

import java.util.List;

public interface IKeyListView extends IBaseView {

    void setList(List<KeyListBean> list);
}
