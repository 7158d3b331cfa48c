// Stand-in for the JMessage chat SDK: delivered to onEvent when a chat notification is tapped; the stand-in posts none.
package cn.jpush.im.android.api.event;

public class NotificationClickEvent {
}
