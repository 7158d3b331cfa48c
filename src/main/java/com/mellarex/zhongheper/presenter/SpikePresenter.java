/*
 * Reads the local JMessage conversation list through JMessageClient.getConversationList and hands
 * it to ISpikeView.setList, skipping the view when the list is null; clear does nothing.
 */
package com.mellarex.zhongheper.presenter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.ISpikeView;

import java.util.List;

public class SpikePresenter implements IBasePresenter {

	private ISpikeView mView;

	public SpikePresenter(ISpikeView view) {
		mView = view;
	}

	@Override
	public void clear() {

	}

	public void requestSpikeList() {
		List<Conversation> list = JMessageClient.getConversationList();
		if (list != null) {
			mView.setList(list);
		}
	}
}
