package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PatrolDetailBean;

import java.util.List;

/**
 * Extends IBaseView with initUI, which takes a list of PatrolDetailBean, and a parameterless
 * signSuccess.
 */
public interface IPatrolDetailView extends IBaseView{

    void initUI(List<PatrolDetailBean> list);

    void signSuccess();
}
