/*
 * Extends IBaseView with one parameterless loginSuccess method and nothing else.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

public interface ILoginView extends IBaseView {
    void loginSuccess();
}
