/*
 * View contract receiving a PageBean, an untyped Object through setXiaoquList, and a signal that
 * refreshing has ended.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PageBean;

public interface IAdvertisementListView extends IBaseView {
    void setList(PageBean bean);
    void completeRefresh();
    void setXiaoquList(Object list);


}
