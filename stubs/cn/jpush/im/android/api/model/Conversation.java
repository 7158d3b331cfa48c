// Stand-in for the JMessage chat SDK: the messages exchanged with one user, kept in memory.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private int mUnreadCount;

    public Conversation(String targetId) {
        mTargetId = targetId;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(mMessages);
    }

    public Message getLatestMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public int getUnReadMsgCnt() {
        return mUnreadCount;
    }

    public void resetUnreadCount() {
        mUnreadCount = 0;
    }

    /** Adds a message; a received one counts as unread until the count is reset. */
    public void addMessage(Message message) {
        mMessages.add(message);
        if (message.getDirect() == cn.jpush.im.android.api.enums.MessageDirect.receive) {
            mUnreadCount++;
        }
    }
}
