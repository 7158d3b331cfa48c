/*
 * Extends IBaseView with setList, appendList and onRefreshComplete. setList and appendList share
 * the StatisticsInspectionList3Bean list signature, so only their names separate replacing from
 * adding rows.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList3Bean;

import java.util.List;

public interface IStatisticsInspectionList3View extends IBaseView {

    void setList(List<StatisticsInspectionList3Bean> data);

    void onRefreshComplete();

    void appendList(List<StatisticsInspectionList3Bean> data);

}
