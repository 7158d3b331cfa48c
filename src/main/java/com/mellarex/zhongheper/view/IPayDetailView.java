package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PayDetailBean;

/**
 * Extends IBaseView with initUI, which receives one PayDetailBean, and a parameterless paySuccess.
 */
public interface IPayDetailView extends IBaseView {

    void initUI(PayDetailBean data);

    void paySuccess();
}
