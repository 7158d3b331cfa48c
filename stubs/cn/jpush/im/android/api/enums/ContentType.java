// Stand-in for the JMessage chat SDK: the kinds of message content.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, eventNotification
}
