/*
 * Holds one row of a user list: an int id, a name, phone and idCard, a single buildingInfo string
 * and a headIcon string, all passed through unchanged.
 */
package com.mellarex.zhongheper.model.bean;

public class UserCenterListBean {

    private int id;
    private String name;
    private String phone;
    private String idCard;
    /**
     * buildingInfo is one combined string, while UserCenterDetailBean keeps buildNo, unitNo and
     * doorNo as separate fields, so moving data between the two requires the caller to join or
     * split it.
     */
    private String buildingInfo;
    private String headIcon;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(String buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
