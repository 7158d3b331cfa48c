/*
 * Mutable holder for an id, a title, two time strings and an int fee, each with a plain getter and
 * setter; unlike the list beans, it is not Serializable.
 */
package com.mellarex.zhongheper.model.bean;

public class AdvertisementHistoryBean {

    private int id;
    private String title;
    /**
     * Both times are kept as the strings they were set to; nothing here parses them or checks
     * their order.
     */
    private String sTime;
    private String eTime;
    private int fee;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
