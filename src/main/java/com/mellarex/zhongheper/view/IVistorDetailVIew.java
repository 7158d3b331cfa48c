/*
 * Extends IBaseView with a single setDetailSuccess method whose argument is an untyped Object.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

public interface IVistorDetailVIew extends IBaseView {
    void setDetailSuccess(Object date);
}
