/*
 * Extends IBaseView with list methods for StatisticsNumbersListBean rows plus initView.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersBean;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersListBean;

import java.util.List;

public interface IStatisticsNumbersListView extends IBaseView {

    void setList(List<StatisticsNumbersListBean> data);

    void appendList(List<StatisticsNumbersListBean> data);

    void onRefreshComplete();

    /**
     * initView takes a single StatisticsNumbersBean, a different type from the list rows passed to
     * setList and appendList.
     */
    void initView(StatisticsNumbersBean data);
}
