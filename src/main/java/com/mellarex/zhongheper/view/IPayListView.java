package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PayListBean;

import java.util.List;

/**
 * Extends IBaseView with three methods of the same PayListBean list signature. Only their names
 * separate results found by phone, ID card and name.
 */
public interface IPayListView extends IBaseView {

    void selectForPhoneSuccess(List<PayListBean> list);

    void selectForIdCardSuccess(List<PayListBean> list);

    void selectForNameSuccess(List<PayListBean> list);
}
