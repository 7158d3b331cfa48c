package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with submitSuccess and two methods that deliver type and region data as
 * untyped Objects.
 */
public interface IRepairPublishView extends IBaseView {

    void requestTypeListSuccess(Object data);

    void submitSuccess();

    void requestRegionListSuccess(Object data);
}
