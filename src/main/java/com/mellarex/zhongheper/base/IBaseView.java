package com.mellarex.zhongheper.base;

/**
 * What every screen offers its presenter: the loading dialog, toasts and the expired-login path.
 */
public interface IBaseView {

    void showLoadingDialog();

    void cancelLoadingDialog();

    void showToast(String msg);

    void showNetErrorToast();

    void tokenError();
}
