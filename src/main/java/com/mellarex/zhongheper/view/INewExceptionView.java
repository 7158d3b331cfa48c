package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Extends IBaseView with onRefreshComplete and setException, whose argument is an untyped Object.
 */
public interface INewExceptionView extends IBaseView {
    void onRefreshComplete();

    void setException(Object data);
}
