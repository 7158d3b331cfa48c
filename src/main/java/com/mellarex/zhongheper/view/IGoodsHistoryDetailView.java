/*
 * Declares nothing of its own beyond the IBaseView methods.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;

public interface IGoodsHistoryDetailView extends IBaseView {

}
