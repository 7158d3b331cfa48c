/*
 * Carries the detail of one order record: an int id, order type and order status, a user image and
 * name, seven text fields extra1 to extra7, and two nested lists of OAMemberBean and
 * OAOrderHistoryBean. Getters and setters pass values through unchanged, so the bean is filled
 * field by field by whatever builds it and is read back the same way.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class OADoOrderDetailBean {

    private int id;
    private int orderType;
    private int orderStatus;
    private String userImg;
    private String userName;
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    private String extra7;
    /**
     * member and history start as null, so code reading them must handle null as well as an empty
     * list.
     */
    private List<OAMemberBean> member;
    private List<OAOrderHistoryBean> history;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    public String getExtra7() {
        return extra7;
    }

    public void setExtra7(String extra7) {
        this.extra7 = extra7;
    }

    public List<OAMemberBean> getMember() {
        return member;
    }

    public void setMember(List<OAMemberBean> member) {
        // Stores the caller's list reference itself, not a copy, so later changes to that list, or
        // to the one returned by getMember, show up in this bean.
        this.member = member;
    }

    public List<OAOrderHistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<OAOrderHistoryBean> history) {
        // Kept by reference in the same way as setMember, so the history list is shared with the
        // caller.
        this.history = history;
    }
}
