/*
 * View contract whose onsuccess callback hands the view a PropertypaycostBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.PropertypaycostBean;

public interface PropertypaycostView extends IBaseView{
     void onsuccess(PropertypaycostBean bean);
}
