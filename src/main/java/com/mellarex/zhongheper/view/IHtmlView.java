/*
 * View contract whose single callback delivers a NoticeBean.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.NoticeBean;

public interface IHtmlView extends IBaseView {
    void setNoticeSuccess(NoticeBean bean);
}
