/*
 * View contract whose initUI fills an item screen from one untyped object.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

public interface IZIYuanItemView extends IBaseView{
    /**
     * 填充数据
     * @param o
     */
    public void initUI(Object o);
}
