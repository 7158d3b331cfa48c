/*
 * View contract whose single callback, setList, delivers a list of GoodsHistoryListBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.GoodsHistoryListBean;

import java.util.List;

/**
 *  货品历史界面
 */

public interface IGoodsHistoryListView extends IBaseView {
    void setList(List<GoodsHistoryListBean> list);
}
