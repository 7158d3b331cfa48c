/*
 * Holds one user's account record as twenty-five plain fields: ids, names, phone, an access token,
 * a head image URL, pwd, role and status codes, company and staff data, weid, mac, pushId, and
 * audit fields for creation and update. Every getter returns its field as stored and every setter
 * overwrites it, so the bean does no validation or formatting of its own.
 */
package com.mellarex.zhongheper.model.bean;

public class UserBean {

    /**
     * userId and the other int fields default to 0 when not set, so a 0 can't be told apart from a
     * missing value.
     */
    private int userId;
    private String userName;
    private String nickName;
    private String trueName;
    private String userPhone;
    /**
     * accessToken is stored as given; this class neither creates, refreshes nor clears it.
     */
    private String accessToken;
    private String headImgUrl;
    private String pwd;
    private int status;
    private int role;
    private int identityType;
    private int weid;
    /**
     * regionId is a String here, while StatisticsPatrolList1Bean uses an int regionId, so
     * comparing the two needs a conversion.
     */
    private String regionId;
    private int companyId;
    private String companyName;
    private int staffId;
    private String postName;
    private String openId;
    /**
     * mac is kept as a plain string, as it is in ResetPswBean.
     */
    private String mac;
    private String pushId;
    /**
     * del is an int with no range check, so any value is accepted as it is.
     */
    private int del;
    /**
     * createUser is an int but updateUser is a String, so the two audit user fields need different
     * handling.
     */
    private int createUser;
    /**
     * createTime and updateTime are stored as text and are not parsed, so their format is whatever
     * the source supplied.
     */
    private String createTime;
    private String updateUser;
    private String updateTime;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public int getWeid() {
        return weid;
    }

    public void setWeid(int weid) {
        this.weid = weid;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public int getDel() {
        return del;
    }

    public void setDel(int del) {
        this.del = del;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
