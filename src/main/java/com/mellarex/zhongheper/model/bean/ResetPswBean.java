/*
 * Holds an id and a mac value, both strings, plus a boolean ischeck read through isIscheck;
 * ischeck is false until set.
 */
package com.mellarex.zhongheper.model.bean;

public class ResetPswBean {

    private String id;
    private String mac;
    private boolean ischeck;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
