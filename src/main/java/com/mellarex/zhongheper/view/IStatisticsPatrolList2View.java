/*
 * Extends IBaseView with setList, appendList and onRefreshComplete. setList and appendList share
 * one StatisticsPatrolList2Bean list signature, so only their names tell them apart.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList2Bean;

import java.util.List;

public interface IStatisticsPatrolList2View extends IBaseView {


    void setList(List<StatisticsPatrolList2Bean> data);

    void appendList(List<StatisticsPatrolList2Bean> data);

    void onRefreshComplete();

}
