/*
 * View contract whose single callback hands the implementer a list of CameraListBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.CameraListBean;

import java.util.List;

/**
 * 摄像头
 */

public interface ICameraListView extends IBaseView {
    void setList(List<CameraListBean> list);
}
