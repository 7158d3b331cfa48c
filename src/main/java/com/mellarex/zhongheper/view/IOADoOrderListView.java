package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.OADoListBean;

import java.util.List;

/**
 * Extends IBaseView with setList, which takes a list of OADoListBean items, and onRefreshComplete.
 * It declares no method for appending a page.
 */
public interface IOADoOrderListView extends IBaseView {

    void setList(List<OADoListBean> list);

    void onRefreshComplete();
}
