/*
 * Extends IBaseView with methods typed on the JPush IM Message class. setList takes a list, while
 * appendList takes one message.
 */
package com.mellarex.zhongheper.view;

import cn.jpush.im.android.api.model.Message;

import com.mellarex.zhongheper.base.IBaseView;

import java.util.List;

public interface ISpikeDetailView extends IBaseView {

    void setList(List<Message> list);

    void appendList(Message message);
}
