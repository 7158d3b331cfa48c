/*
 * Extends IBaseView with setList and appendList, which take the same MessageListBean list type,
 * plus onRefreshComplete.
 */
package com.mellarex.zhongheper.view;

import com.mellarex.zhongheper.base.IBaseView;
import com.mellarex.zhongheper.model.bean.MessageListBean;

import java.util.List;

public interface IMessageListView extends IBaseView {

    void setList(List<MessageListBean> list);

    void appendList(List<MessageListBean> list);

    void onRefreshComplete();
}
