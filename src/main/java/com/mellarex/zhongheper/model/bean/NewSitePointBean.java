/*
 * Describes one on-site point: its ids, address, status and status text, picture, advice text,
 * timing fields, a list of NewDeviceModelBean and the NewDeviceBean it refers to. Each getter and
 * setter reads or writes a single field with no checks. toString folds the nested list and device
 * into its own text, so printing one point also prints its full device record. Serializing an
 * instance also serializes the device and the list elements it holds.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks the device and deviceModelList fields too, so whatever objects they
 * hold must be serializable or writing this bean fails.
 */
public class NewSitePointBean implements Serializable {
    private int id;
    private int onSiteMissonId;
    private int deviceId;
    private String address;

    /**
     * statusMsg and status are set separately, and changing one never updates the other.
     */
    private String statusMsg;
    private int modelid;
    private String goods_pic;
    private String advicement;
    /**
     * onsitetime is a long and onsitetimeMsg a String. The class keeps them apart, so setting
     * onsitetime to 0 leaves onsitetimeMsg as it was.
     */
    private long onsitetime;
    private String onsitetimeMsg;
    private int status;
    private String theme;
    /**
     * Start and end are plain Strings, and nothing checks that starttime comes before endtime.
     */
    private String endtime;
    private String starttime;
    /**
     * The getter returns this same list object and the setter stores the caller's reference, so
     * adding to the returned list changes this bean.
     */
    private List<NewDeviceModelBean> deviceModelList;

    /**
     * Held by reference like the list: edits made through getDevice() change the device this point
     * prints and serializes.
     */
    private NewDeviceBean device;

    /**
     * Nested values print through their own toString, so a point with a device gives ",
     * device=NewDeviceBean{device_name='…', …}", and a null list or device prints as null.
     */
    @Override
    public String toString() {
        return "NewSitePointBean{" +
                "id=" + id +
                ", onSiteMissonId=" + onSiteMissonId +
                ", deviceId=" + deviceId +
                ", address='" + address + '\'' +
                ", statusMsg='" + statusMsg + '\'' +
                ", modelid=" + modelid +
                ", goods_pic='" + goods_pic + '\'' +
                ", advicement='" + advicement + '\'' +
                ", onsitetime=" + onsitetime +
                ", onsitetimeMsg='" + onsitetimeMsg + '\'' +
                ", status=" + status +
                ", theme='" + theme + '\'' +
                ", endtime='" + endtime + '\'' +
                ", starttime='" + starttime + '\'' +
                ", deviceModelList=" + deviceModelList +
                ", device=" + device +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOnSiteMissonId() {
        return onSiteMissonId;
    }

    /**
     * The accessor names keep the field's spelling OnSiteMisson, so code that looks the property
     * up by name must use that spelling.
     */
    public void setOnSiteMissonId(int onSiteMissonId) {
        this.onSiteMissonId = onSiteMissonId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.statusMsg = statusMsg;
    }

    public int getModelid() {
        return modelid;
    }

    public void setModelid(int modelid) {
        this.modelid = modelid;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getAdvicement() {
        return advicement;
    }

    public void setAdvicement(String advicement) {
        this.advicement = advicement;
    }

    public long getOnsitetime() {
        return onsitetime;
    }

    public void setOnsitetime(long onsitetime) {
        this.onsitetime = onsitetime;
    }

    public String getOnsitetimeMsg() {
        return onsitetimeMsg;
    }

    public void setOnsitetimeMsg(String onsitetimeMsg) {
        this.onsitetimeMsg = onsitetimeMsg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public List<NewDeviceModelBean> getDeviceModelList() {
        return deviceModelList;
    }

    public void setDeviceModelList(List<NewDeviceModelBean> deviceModelList) {
        this.deviceModelList = deviceModelList;
    }

    public NewDeviceBean getDevice() {
        return device;
    }

    public void setDevice(NewDeviceBean device) {
        this.device = device;
    }
}
