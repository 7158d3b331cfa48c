// Stand-in for the JMessage chat SDK: an in-memory chat service; users register and log in, a text sent is kept in the sender's and the receiver's conversations (unread for the receiver), results come on the main thread.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    /** Result codes besides 0 (success). */
    public static final int USER_EXISTS = 898001;
    public static final int USER_NOT_FOUND = 898002;
    public static final int WRONG_PASSWORD = 898003;
    public static final int NOT_LOGGED_IN = 898004;

    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, UserInfo> USERS = new HashMap<>();
    // Each user's conversations, by the other user's name. App keys are not part of the key: the
    // stand-in serves a single app.
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<Message, String> UNSENT = new IdentityHashMap<>();
    private static String sMyName;

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        if (PASSWORDS.containsKey(userName)) {
            post(callback, USER_EXISTS, "user exists");
            return;
        }
        UserInfo user = new UserInfo(userName);
        if (info != null) {
            user.setNickname(info.getNickname());
            user.setAddress(info.getAddress());
        }
        PASSWORDS.put(userName, password);
        USERS.put(userName, user);
        post(callback, 0, "Success");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        if (!PASSWORDS.containsKey(userName)) {
            post(callback, USER_NOT_FOUND, "user not exist");
        } else if (!PASSWORDS.get(userName).equals(password)) {
            post(callback, WRONG_PASSWORD, "invalid password");
        } else {
            sMyName = userName;
            post(callback, 0, "Success");
        }
    }

    /** A copy of the logged-in user's profile, or null; changes reach the service only through updateMyInfo. */
    public static UserInfo getMyInfo() {
        return sMyName == null ? null : copy(USERS.get(sMyName));
    }

    /** Stores the one named field of info on the logged-in user. */
    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (sMyName == null) {
            post(callback, NOT_LOGGED_IN, "not logged in");
            return;
        }
        UserInfo me = USERS.get(sMyName);
        if (field == UserInfo.Field.nickname) {
            me.setNickname(info.getNickname());
        } else {
            me.setAddress(info.getAddress());
        }
        post(callback, 0, "Success");
    }

    public static void getUserInfo(String userName, GetUserInfoCallback callback) {
        getUserInfo(userName, null, callback);
    }

    public static void getUserInfo(String userName, String appKey, final GetUserInfoCallback callback) {
        final UserInfo user = copy(USERS.get(userName));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    callback.gotResult(USER_NOT_FOUND, "user not exist", null);
                } else {
                    callback.gotResult(0, "Success", user);
                }
            }
        });
    }

    /**
     * One user is logged in per process, and a message reaches its receiver's stored conversations:
     * the receiver sees it (unread) after logging in here. Nothing arrives while one is logged in,
     * so no event is posted.
     */
    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    public static List<Conversation> getConversationList() {
        return new ArrayList<>(myConversations().values());
    }

    /** The conversation with this user, or null while no message has been sent in it. */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return myConversations().get(userName);
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation conversation : myConversations().values()) {
            count += conversation.getUnReadMsgCnt();
        }
        return count;
    }

    public static Message createSingleTextMessage(String userName, String appKey, String text) {
        Message message = new Message(sMyName, new TextContent(text), MessageDirect.send);
        UNSENT.put(message, userName);
        return message;
    }

    public static void sendMessage(Message message) {
        String target = UNSENT.remove(message);
        if (sMyName == null || target == null) {
            post(message.getOnSendCompleteCallback(), NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (!USERS.containsKey(target)) {
            post(message.getOnSendCompleteCallback(), USER_NOT_FOUND, "user not exist");
            return;
        }
        conversation(sMyName, target).addMessage(message);
        conversation(target, sMyName).addMessage(new Message(sMyName, message.getContent(), MessageDirect.receive));
        post(message.getOnSendCompleteCallback(), 0, "Success");
    }

    private static Map<String, Conversation> myConversations() {
        return sMyName == null ? new LinkedHashMap<String, Conversation>() : conversations(sMyName);
    }

    private static Map<String, Conversation> conversations(String userName) {
        Map<String, Conversation> map = CONVERSATIONS.get(userName);
        if (map == null) {
            map = new LinkedHashMap<>();
            CONVERSATIONS.put(userName, map);
        }
        return map;
    }

    /** The user's conversation with the other user, made on its first message. */
    private static Conversation conversation(String userName, String other) {
        Conversation conversation = conversations(userName).get(other);
        if (conversation == null) {
            conversation = new Conversation(other);
            conversations(userName).put(other, conversation);
        }
        return conversation;
    }

    private static UserInfo copy(UserInfo user) {
        if (user == null) {
            return null;
        }
        UserInfo copy = new UserInfo(user.getUserName());
        copy.setNickname(user.getNickname());
        copy.setAddress(user.getAddress());
        return copy;
    }

    private static void post(final BasicCallback callback, final int code, final String message) {
        if (callback == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
