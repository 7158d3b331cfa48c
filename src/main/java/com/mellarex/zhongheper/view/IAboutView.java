package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * 关于界面
 */

public interface IAboutView extends IBaseView {

}
