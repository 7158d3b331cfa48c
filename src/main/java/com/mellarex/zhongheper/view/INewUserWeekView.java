package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.NewUsersWeek;

/**
 * Extends IBaseView with a single setdata method that receives a NewUsersWeek object.
 */
public interface INewUserWeekView extends IBaseView {
    void setdata(NewUsersWeek data);
}
