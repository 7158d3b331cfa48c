/*
 * Extends IBaseView with setListSUccess, which takes a PageBean, and onRefreshComplete.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PageBean;

public interface IVistorView extends IBaseView {
    void setListSUccess(PageBean data);

    void onRefreshComplete();
}
