// Stand-in for the JMessage chat SDK: one chat message.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final String mFromId;
    private final MessageContent mContent;
    private final MessageDirect mDirect;
    private final long mCreateTime = System.currentTimeMillis();
    private BasicCallback mSendCallback;

    public Message(String fromId, MessageContent content, MessageDirect direct) {
        mFromId = fromId;
        mContent = content;
        mDirect = direct;
    }

    public ContentType getContentType() {
        return mContent.getContentType();
    }

    public MessageContent getContent() {
        return mContent;
    }

    public String getFromID() {
        return mFromId;
    }

    public MessageDirect getDirect() {
        return mDirect;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        mSendCallback = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return mSendCallback;
    }
}
