/*
 * Holds one row of a payment list: an int id and status, a name, a house number, an amount, a time
 * string and a message.
 */
package com.mellarex.zhongheper.model.bean;

public class PayListBean {

    private int id;
    private String name;
    private String houseNo;
    /**
     * money is a primitive double, so an unset amount reads as 0.0 rather than null and can't be
     * told apart from a real zero; PayDetailBean keeps its amounts as strings instead.
     */
    private double money;
    private String time;
    private String msg;
    private int status;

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

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
