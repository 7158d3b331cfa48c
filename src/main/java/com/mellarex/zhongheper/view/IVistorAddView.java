/*
 * Extends IBaseView with six methods, each taking an untyped Object. The implementer must cast or
 * parse every result itself.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

public interface IVistorAddView extends IBaseView {
    void setXiaoquSuccess(Object data);

    void setFangTypeSuccess(Object data);

    void setLoudongSuccess(Object data);

    void setDanyuanSuccess(Object data);

    void setFangjianSuccess(Object data);

    void setSubmitSuccess(Object data);
}
