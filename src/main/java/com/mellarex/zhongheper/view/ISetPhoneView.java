package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with two methods for the text and reset of the send-verify-code button, plus
 * two String-carrying success methods.
 */
public interface ISetPhoneView extends IBaseView{

    void setSendVerifyCodeTxt(String s);

    void resetSendVerifyCodeBtn();

    void sendSuccess(String Akey);

    void submitSuccess(String phone);
}
