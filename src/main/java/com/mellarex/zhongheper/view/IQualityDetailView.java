package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with one parameterless submitSuccess method and nothing else.
 */
public interface IQualityDetailView extends IBaseView{

    void submitSuccess();
}
