// Stand-in for the JMessage chat SDK: the profile given at registration.
package cn.jpush.im.android.api.options;

public class RegisterOptionalUserInfo {

    private String mNickname;
    private String mAddress;

    public void setNickname(String nickname) {
        mNickname = nickname;
    }

    public String getNickname() {
        return mNickname;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }
}
