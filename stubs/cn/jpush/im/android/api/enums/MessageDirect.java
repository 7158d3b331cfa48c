// Stand-in for the JMessage chat SDK: whether a message was sent by this user or received.
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
