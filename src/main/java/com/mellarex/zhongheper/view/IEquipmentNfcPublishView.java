/*
 * View contract receiving two KeyValueBean lists, one named for regions and one for types, plus a
 * submit-success signal.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.KeyValueBean;

import java.util.List;

public interface IEquipmentNfcPublishView extends IBaseView {
    void requestRegionListSuccess(List<KeyValueBean> KeyValueList);

    void requestTypeListSuccess(List<KeyValueBean> keyValueBeans);

    void submitSuccess();
}
