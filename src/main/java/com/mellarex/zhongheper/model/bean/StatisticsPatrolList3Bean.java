/*
 * Holds one patrol statistics entry: a point name, a check time and a click time as strings, plus
 * an integer status. Accessors copy values in and out with no parsing or checks, so the times stay
 * exactly as set and status defaults to 0.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsPatrolList3Bean {

    private String pointName;
    private String checkTime;
    private String clickTime;
    private int status;

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
