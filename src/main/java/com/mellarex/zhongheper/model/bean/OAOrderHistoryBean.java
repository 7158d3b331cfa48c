/*
 * Holds one history row of an order detail: a description, an int type, a head image, a name and a
 * time kept as a string. It is the element type of the history list in OADoOrderDetailBean, and
 * since nothing is parsed, time holds whatever text the producer supplied.
 */
package com.mellarex.zhongheper.model.bean;

public class OAOrderHistoryBean {

    private String desc;
    private int type;
    private String headImg;
    private String name;
    private String time;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
