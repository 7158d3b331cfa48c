/*
 * View contract with a submit-success callback and one that delivers a KeyValueBean list named for
 * regions.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

public interface IAddHouseView extends  IBaseView{
    void submitSuccess();

    void requestRegionListSuccess(List<KeyValueBean> comeList);
}
