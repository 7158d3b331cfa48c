// Stand-in for the JMessage chat SDK: a notice about members; the in-memory stand-in never makes one.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public class EventNotificationContent extends MessageContent {

    public enum EventNotificationType { member_added, member_removed }

    private final EventNotificationType mType;

    public EventNotificationContent(EventNotificationType type) {
        mType = type;
    }

    public EventNotificationType getEventNotificationType() {
        return mType;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.eventNotification;
    }

    @Override
    public String toJson() {
        return "{\"event\":\"" + mType + "\"}";
    }
}
