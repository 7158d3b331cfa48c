/*
 * Extends IBaseView with setList, which takes a list of JPush IM Conversation objects.
 */
package com.mellarex.zhongheper.view;

import cn.jpush.im.android.api.model.Conversation;

import com.mellarex.zhongheper.base.IBaseView;

import java.util.List;

public interface ISpikeView extends IBaseView {

    void setList(List<Conversation> list);
}
