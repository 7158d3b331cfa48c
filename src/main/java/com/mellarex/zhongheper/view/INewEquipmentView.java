package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PageBean;

/**
 * Extends IBaseView with setListSuccess and addListSuccess, which take the same PageBean type,
 * plus onRefreshComplete.
 */
public interface INewEquipmentView extends IBaseView {
    void setListSuccess(PageBean data);
    void addListSuccess(PageBean data);
    void onRefreshComplete();
}
