package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PageBean;

/**
 * Extends IBaseView with onRefreshStart and onRefreshComplete around setList, which takes a
 * PageBean.
 */
public interface IRepairListView extends IBaseView {


    void onRefreshStart();

    void onRefreshComplete();

    void setList(PageBean data);

}
