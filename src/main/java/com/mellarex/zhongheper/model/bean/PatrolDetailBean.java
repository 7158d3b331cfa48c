/*
 * Holds one patrol detail row: an int id, a name, two times checkTime and clickTime kept as
 * strings, and a boolean status.
 */
package com.mellarex.zhongheper.model.bean;

public class PatrolDetailBean {

    private int id;
    private String name;
    private String checkTime;
    private String clickTime;
    private boolean status;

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

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    /**
     * The boolean accessor is named isStatus, which is the JavaBeans form, so bean-based tools see
     * a property called status; it reads false until set.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
