/*
 * Extends IBaseView with setList, appendList and onRefreshComplete. setList and appendList share
 * one StatisticsPatrolList3Bean list signature, so only their names tell them apart.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsPatrolList3Bean;

import java.util.List;

public interface IStatisticsPatrolList3View extends IBaseView{

    void setList(List<StatisticsPatrolList3Bean> data);

    void appendList(List<StatisticsPatrolList3Bean> data);

    void onRefreshComplete();


}
