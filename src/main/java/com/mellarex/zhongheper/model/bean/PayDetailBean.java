/*
 * Holds a payment detail as nine strings: the user's head image, name, phone and address, a year
 * and a month, and three amounts monthMoney, onePrice and totalPrice. Nothing here relates these
 * values to one another, so totalPrice is stored as given and is not computed from onePrice or
 * monthMoney.
 */
package com.mellarex.zhongheper.model.bean;

public class PayDetailBean {

    private String userHead;
    private String userName;
    private String userPhone;
    private String userAddress;
    private String year;
    private String month;
    /**
     * The amounts are strings, so any arithmetic needs parsing by the caller, and a value that is
     * null or not numeric must be handled there; an unset field reads as null.
     */
    private String monthMoney;
    private String onePrice;
    private String totalPrice;

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthMoney() {
        return monthMoney;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public String getOnePrice() {
        return onePrice;
    }

    public void setOnePrice(String onePrice) {
        this.onePrice = onePrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
