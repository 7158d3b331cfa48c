package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with three methods: two take a String and tihaoSuccess takes none.
 */
public interface IReSetPswView extends IBaseView {
    void sendPswSuccess(String data);

    void tihaoSuccess();

    void pswSuccess(String data);
}
