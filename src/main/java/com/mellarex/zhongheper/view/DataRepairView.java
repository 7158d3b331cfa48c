/*
 * View contract adding one callback, datasuccess, that hands the implementer a DatarepairitemBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.DatarepairitemBean;

/**
 * 报修申请
 */

public interface DataRepairView extends IBaseView {
    void datasuccess(DatarepairitemBean bean);
}
