/*
 * View contract with one callback that passes a list of GoodsListBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.GoodsListBean;

import java.util.List;

/**
 *  货品列表页面
 */

public interface IGoodsListView extends IBaseView {
    void setList(List<GoodsListBean> list );
}
