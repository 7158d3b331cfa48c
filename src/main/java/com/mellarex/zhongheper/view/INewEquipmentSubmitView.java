package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with one setSubmitSuccess method whose argument is an untyped Object.
 */
public interface INewEquipmentSubmitView extends IBaseView {
    void setSubmitSuccess(Object data);
}
