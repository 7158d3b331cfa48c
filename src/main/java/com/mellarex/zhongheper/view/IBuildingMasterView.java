package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

/**
 *  楼宇住户业主
 */

public interface IBuildingMasterView extends IBaseView {

}
