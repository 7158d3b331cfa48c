package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.QualityExamineListBean;

import java.util.List;

/**
 * Extends IBaseView with setList and onRefreshComplete. Its list is a typed list of
 * QualityExamineListBean, not a PageBean.
 */
public interface IQualityInspectionView extends IBaseView {

    void setList(List<QualityExamineListBean> list);

    void onRefreshComplete();
}
