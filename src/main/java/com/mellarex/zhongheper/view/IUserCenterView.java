/*
 * Extends IBaseView with four methods of the same UserCenterListBean list signature. Only their
 * names separate results by phone, ID card, name and building.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.UserCenterListBean;

import java.util.List;

public interface IUserCenterView extends IBaseView {

    void selectForPhoneSuccess(List<UserCenterListBean> list);

    void selectForIdCardSuccess(List<UserCenterListBean> list);

    void selectForNameSuccess(List<UserCenterListBean> list);

    void selectForBuildingSuccess(List<UserCenterListBean> list);
}
