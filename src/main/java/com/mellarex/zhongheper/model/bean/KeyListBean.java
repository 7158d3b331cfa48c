/*
 * Holds one record of int id, userId and status plus five strings (userName, region, phone, time,
 * unit), with plain getters and setters. It is Serializable without a declared serialVersionUID,
 * so its computed version changes whenever the fields change.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class KeyListBean implements Serializable {

    /**
     * id and userId are separate ints, both 0 until set; the class does not check that either is
     * set or that they differ.
     */
    private int id;
    private int userId;
    private String userName;
    private String region;
    private String phone;
    /**
     * Kept as text, so any parsing or ordering by time happens in callers.
     */
    private String time;
    private String unit;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
