/*
 * Holds one inspection statistics entry, a point name, a click time and an integer status, through
 * plain accessors with no checks; the strings start null and status starts at 0.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsInspectionList3Bean {

    private String pointName;
    private String clickTime;
    private int status;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
