package com.mellarex.zhongheper.base;

/**
 * A presenter; clear() is called when its view goes away.
 */
public interface IBasePresenter {

    void clear();
}
