/*
 * View contract with two KeyValueBean list callbacks of the same shape, and one that delivers a
 * GoodsMainBean through initTodayAmount.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.GoodsMainBean;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

public interface IGoodsMainView extends IBaseView {
    void requestRegionListSuccess(List<KeyValueBean> KeyValueList);

    void requestRegionListSuccess2(List<KeyValueBean> KeyValueList2);

    void initTodayAmount(GoodsMainBean mainBean);
}
