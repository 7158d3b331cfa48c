/*
 * Holds one detail record: an int id and eleven strings for avatar, name, phone, sex, idCard,
 * buildNo, unitNo, doorNo, house, area and feeArea. Each accessor passes its value through
 * unchanged, and no field is derived from another.
 */
package com.mellarex.zhongheper.model.bean;

public class UserCenterDetailBean {

    private int id;
    private String avatar;
    private String name;
    private String phone;
    /**
     * sex is free text, not an enum, so any string is accepted.
     */
    private String sex;
    private String idCard;
    /**
     * buildNo, unitNo and doorNo are kept as separate fields rather than joined, unlike the single
     * buildingInfo string of UserCenterListBean.
     */
    private String buildNo;
    private String unitNo;
    private String doorNo;
    private String house;
    /**
     * area and feeArea are separate strings; nothing here computes one from the other, so both
     * must be supplied, and both must be parsed by the caller before numeric use.
     */
    private String area;
    private String feeArea;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBuildNo() {
        return buildNo;
    }

    public void setBuildNo(String buildNo) {
        this.buildNo = buildNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getDoorNo() {
        return doorNo;
    }

    public void setDoorNo(String doorNo) {
        this.doorNo = doorNo;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFeeArea() {
        return feeArea;
    }

    public void setFeeArea(String feeArea) {
        this.feeArea = feeArea;
    }
}
