package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * 快递主页
 */

public interface IExpressMainView extends IBaseView {
}
