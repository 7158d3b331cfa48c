/*
 * View contract whose one callback delivers a GoodsDetailBean after its request has succeeded.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.GoodsDetailBean;

/**
 *  货物详情
 */
public interface IGoodsDetailView extends IBaseView {
    void requestDetailSuccess(GoodsDetailBean detailBean);
}
