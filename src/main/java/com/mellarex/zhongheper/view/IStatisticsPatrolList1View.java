/*
 * Extends IBaseView with setList, appendList and onRefreshComplete. setList and appendList share
 * one StatisticsPatrolList1Bean list signature, so only their names tell them apart.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList1Bean;

import java.util.List;

public interface IStatisticsPatrolList1View extends IBaseView {


    void setList(List<StatisticsPatrolList1Bean> data);

    void appendList(List<StatisticsPatrolList1Bean> data);

    void onRefreshComplete();
}
