package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionList2Bean;
import com.mellarex.zhongheper.model.bean.StatisticsInspectionTypeList2Bean;

import java.util.List;

/**
 * Extends IBaseView with setList, appendList and onRefreshComplete for
 * StatisticsInspectionList2Bean rows.
 */
public interface IStatisticsInspectionList2View extends IBaseView {

    void setList(List<StatisticsInspectionList2Bean> data);

    void onRefreshComplete();

    void appendList(List<StatisticsInspectionList2Bean> data);

    /**
     * Delivers a separate list of StatisticsInspectionTypeList2Bean, a different type from the
     * rows passed to setList and appendList.
     */
    void setTypeList(List<StatisticsInspectionTypeList2Bean> data);
}
