/*
 * View contract whose only callback, setList, delivers a list of AgreementListBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.AgreementListBean;

import java.util.List;

public interface IAgreementListView extends IBaseView {
    void setList(List<AgreementListBean> list);
}
