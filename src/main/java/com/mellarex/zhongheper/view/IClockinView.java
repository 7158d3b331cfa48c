/*
 * View contract with callbacks for a finished refresh, a ClockinListBean result and a failure
 * message.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.ClockinListBean;

/**
 * 打卡
 */

public interface IClockinView extends IBaseView {
    void onCompleteRefresh();
    void datasuccess(ClockinListBean bean);
    void datafail(String msg);
}
