/*
 * Holds one device's record (name, QR code, number, moid and moName, dateline, address, nfc) with
 * a getter and setter per field and a toString that prints all eight fields. Nothing checks or
 * converts the values: every setter stores its argument as given, nulls included.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets a device travel inside NewSitePointBean, which is itself
 * Serializable. No serialVersionUID is declared, so Java computes one from the class shape, and
 * adding or renaming a field makes older serialized copies unreadable.
 */
public class NewDeviceBean implements Serializable{

    private String device_name;
    private String qr_code;
    private String deviceNumber;
    private int moid;
    private String moName;
    /**
     * Kept as a long with no unit attached, and the class never converts it to or from a date.
     */
    private long dateline;
    private String address;
    private String nfc;

    /**
     * String fields are wrapped in single quotes and numbers are printed bare, so a null name
     * prints as device_name='null'. The output is text for reading, not a format any code here
     * parses back.
     */
    @Override
    public String toString() {
        return "NewDeviceBean{" +
                "device_name='" + device_name + '\'' +
                ", qr_code='" + qr_code + '\'' +
                ", deviceNumber='" + deviceNumber + '\'' +
                ", moid=" + moid +
                ", moName='" + moName + '\'' +
                ", dateline=" + dateline +
                ", address='" + address + '\'' +
                ", nfc='" + nfc + '\'' +
                '}';
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public int getMoid() {
        return moid;
    }

    public void setMoid(int moid) {
        this.moid = moid;
    }

    public String getMoName() {
        return moName;
    }

    public void setMoName(String moName) {
        this.moName = moName;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNfc() {
        return nfc;
    }

    public void setNfc(String nfc) {
        this.nfc = nfc;
    }
}
