/*
 * Holds one row with an int id, a routeName, a userName and an int status, all passed through
 * unchanged. StatisticsInspectionList2Bean has the same fields but is a separate type, so data
 * moves between them only by copying each field.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsPatrolList2Bean {

    private int id;
    private String routeName;
    private String userName;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
