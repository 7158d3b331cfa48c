/*
 * Holds one sign entry: an int type, which is 0 until set, and a time string passed through
 * unchanged.
 */
package com.mellarex.zhongheper.model.bean;

public class SignListBean {

    private int type;
    private String time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
