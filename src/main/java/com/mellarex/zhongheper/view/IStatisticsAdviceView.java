package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceBean;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceListBean;

import java.util.List;

/**
 * Extends IBaseView with initView, which takes a summary StatisticsAdviceBean, and three list
 * methods for StatisticsAdviceListBean items.
 */
public interface IStatisticsAdviceView extends IBaseView {

    void initView(StatisticsAdviceBean data);

    /**
     * setList and appendList share a signature; only their names mark replacing versus adding to
     * the shown rows.
     */
    void setList(List<StatisticsAdviceListBean> data);

    void onRefreshComplete();

    void appendList(List<StatisticsAdviceListBean> data);
}
