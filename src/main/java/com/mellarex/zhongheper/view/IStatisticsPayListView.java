/*
 * Extends IBaseView with list methods for StatisticsPayListBean rows plus initView.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsPayBean;
import com.mellarex.zhongheper.model.bean.StatisticsPayListBean;

import java.util.List;

public interface IStatisticsPayListView extends IBaseView {

    void setList(List<StatisticsPayListBean> data);

    void onRefreshComplete();

    void appendList(List<StatisticsPayListBean> data);

    /**
     * initView takes a single StatisticsPayBean, a different type from the StatisticsPayListBean
     * rows.
     */
    void initView(StatisticsPayBean data);
}
