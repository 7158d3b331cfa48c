/*
 * Loads all stored messages of one JMessage single conversation and gives them to
 * ISpikeDetailView. requestList picks the app key by whether the user name contains "owner",
 * resets that conversation's unread count, then passes its message list to setList. Nothing
 * reaches the view when either the conversation or the list is null, and clear does nothing.
 */
package com.mellarex.zhongheper.presenter;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.mellarex.zhongheper.base.IBasePresenter;
import com.mellarex.zhongheper.view.ISpikeDetailView;

import java.util.List;

public class SpikeDetailPresenter implements IBasePresenter {

	private ISpikeDetailView mView;

	public SpikeDetailPresenter(ISpikeDetailView view) {
		mView = view;
	}

	@Override
	public void clear() {

	}

	public void requestList(String userName) {
		Conversation conversation;
		if (userName.contains("owner")) {
			//业主
			conversation = JMessageClient.getSingleConversation(userName,
					"YOUR_OWNER_JMESSAGE_APP_KEY");
		} else {
			//运营
			conversation = JMessageClient.getSingleConversation(userName, "YOUR_OPERATION_JMESSAGE_APP_KEY");
		}
		if (conversation != null) {
			conversation.resetUnreadCount();
			List<Message> list = conversation.getAllMessage();
			if (list != null) {
				mView.setList(list);
			}
		}
	}
}
