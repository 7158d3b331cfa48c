/*
 * Marker view interface; it only inherits the shared IBaseView contract.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

public interface NewUsersView extends IBaseView {
}
