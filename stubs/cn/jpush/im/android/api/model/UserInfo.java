// Stand-in for the JMessage chat SDK: a chat user's profile.
package cn.jpush.im.android.api.model;

public class UserInfo {

    /**
     * Just two fields here, while the SDK's enum has more.
     */
    public enum Field { nickname, address }

    private final String mUserName;
    private String mNickname;
    private String mAddress;

    public UserInfo(String userName) {
        mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }
}
