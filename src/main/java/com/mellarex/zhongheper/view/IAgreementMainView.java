/*
 * View contract with two callbacks of identical shape, each delivering a separate KeyValueBean
 * list.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

public interface IAgreementMainView extends IBaseView {
    void requestRegionListSuccess(List<KeyValueBean> KeyValueList);

    void requestRegionListSuccess2(List<KeyValueBean> KeyValueList2);
}
