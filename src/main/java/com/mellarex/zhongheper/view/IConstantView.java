/*
 * View contract receiving a ConstantBean list, plus separate signals for when refreshing starts
 * and when it completes.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.ConstantBean;

import java.util.List;

public interface IConstantView extends IBaseView {
    void setList(List<ConstantBean> bean);
    void onStartRefresh();
    void onCompleteRefresh();
}
