/*
 * Holds a door record (int doorId, doorName and doorStatus strings) plus a boolean select flag
 * that defaults to false and is toggled through setSelect and read through isSelect.
 */
package com.mellarex.zhongheper.model.bean;

public class KeyDetailBean {

    private int doorId;
    private String doorName;
    private String doorStatus;
    /**
     * The boolean accessor uses the is prefix, so JavaBeans-style tools see a property named
     * select.
     */
    private boolean select;

    public int getDoorId() {
        return doorId;
    }

    public void setDoorId(int doorId) {
        this.doorId = doorId;
    }

    public String getDoorName() {
        return doorName;
    }

    public void setDoorName(String doorName) {
        this.doorName = doorName;
    }

    public String getDoorStatus() {
        return doorStatus;
    }

    public void setDoorStatus(String doorStatus) {
        this.doorStatus = doorStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
