package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with one setListSuccess method whose argument is an untyped Object.
 */
public interface INewEquipmentDetailView extends IBaseView {
    void setListSuccess(Object data);
}
