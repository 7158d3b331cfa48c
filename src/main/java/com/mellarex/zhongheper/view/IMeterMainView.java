package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 * Declares no members of its own and adds nothing beyond IBaseView.
 */
public interface IMeterMainView extends IBaseView {
}
