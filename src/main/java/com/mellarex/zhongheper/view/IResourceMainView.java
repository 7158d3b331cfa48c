package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

/**
 * Extends IBaseView with two methods that share the same KeyValueBean list signature.
 */
public interface IResourceMainView extends IBaseView{

    void requestRegionListSuccess(List<KeyValueBean> list);

    /**
     * Its signature is the same as requestRegionListSuccess, so only the method name tells the two
     * deliveries apart.
     */
    void requestRegionListSuccess2(List<KeyValueBean> list);
}
