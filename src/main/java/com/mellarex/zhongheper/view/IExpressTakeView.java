/*
 * View contract that receives an ExpressDetailBean through initUI and a take-success signal.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.ExpressDetailBean;

public interface IExpressTakeView extends IBaseView{
    void initUI(ExpressDetailBean data);

    void takeSuccess();

}
