/*
 * Public-field record: an int pointId and three strings, with no accessors.
 */
package com.mellarex.zhongheper.model.bean;

public class NewBadPtBean {

    public int pointId;
    public String address;
    public String deviceName;
    public String moName;
}
