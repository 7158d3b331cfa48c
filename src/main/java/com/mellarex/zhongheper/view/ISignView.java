package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.SignListBean;

import java.util.List;

/**
 * Extends IBaseView with setList, appendList, onRefreshComplete, and sign-in and sign-out methods.
 */
public interface ISignView extends IBaseView {

    void setList(List<SignListBean> list);

    void appendList(List<SignListBean> list);

    void onRefreshComplete();

    /**
     * Sign-in and sign-out each hand back a single SignListBean rather than a list.
     */
    void signInSuccess(SignListBean data);

    void signOutSuccess(SignListBean data);
}
