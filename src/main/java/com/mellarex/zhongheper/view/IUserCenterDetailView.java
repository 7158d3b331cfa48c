/*
 * Extends IBaseView with a single initUI method that receives one UserCenterDetailBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.UserCenterDetailBean;

public interface IUserCenterDetailView extends IBaseView{
    void initUI(UserCenterDetailBean data);
}
