package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.NewUserYear;

/**
 * Extends IBaseView with setdata, which takes a NewUserYear object together with a separate
 * String.
 */
public interface INewUserYear extends IBaseView {
    void setdata(NewUserYear data, String totlorders);
}
