/*
 * View contract with three callbacks: one signals a finished submit, and the other two deliver
 * KeyValueBean lists named for regions and goods.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 *  添加货品界面
 */
public interface IAddGoodsView extends IBaseView{
    void submitSuccess();

    void requestRegionListSuccess(List<KeyValueBean> comeList);

    void requestGoodsListSuccess(List<KeyValueBean> preList);
}
