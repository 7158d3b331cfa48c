/*
 * Extends IBaseView with setList, which takes a list of UserCenterListInfoBean, and
 * onRefreshComplete.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.UserCenterListInfoBean;

import java.util.List;

public interface IUserCenterListView extends IBaseView {

    void setList(List<UserCenterListInfoBean> list);

    void onRefreshComplete();
}
