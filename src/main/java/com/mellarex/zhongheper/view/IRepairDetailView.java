package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.RepairListNewBean;

/**
 * Extends IBaseView with six result methods for a RepairListNewBean detail.
 */
public interface IRepairDetailView extends IBaseView {

    void initUI(RepairListNewBean data);

    void changeSuccess();

    void sendSuccess();

    /**
     * Unlike the other parameterless success methods here, this one passes back the order ID
     * String.
     */
    void recallSuccess(String orderID);

    void refuseSuccess();

    /**
     * The engineer list arrives as an untyped Object, so the implementer must cast or parse it.
     */
    void requestEngListSuccess(Object data);
}
