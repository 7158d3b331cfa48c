package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PageBean;

/**
 * Extends IBaseView with setList, which takes a PageBean, and onRefreshComplete.
 */
public interface IPatrolListView extends IBaseView {

    void setList(PageBean data);

    void onRefreshComplete();

}
