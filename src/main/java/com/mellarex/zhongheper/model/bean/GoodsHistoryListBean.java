/*
 * Holds one record: an int id and type, a long time, and eight strings (goodsName, goodsNo,
 * goodsSize, goodsAmount, houseName, url, manager, about), each with a plain getter and setter. It
 * is Serializable with no declared serialVersionUID, so any field change makes earlier serialized
 * forms unreadable.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class GoodsHistoryListBean implements Serializable {

    private int id;
    private String goodsName;
    private String goodsNo;
    private String goodsSize;
    /**
     * goodsAmount is text while GoodsMainBean keeps its amounts as int, so moving values between
     * the two needs parsing or formatting.
     */
    private String goodsAmount;
    private String houseName;
    private int type;
    /**
     * Being long, it holds values beyond the int limit of 2147483647; this class fixes no unit for
     * it.
     */
    private long time;
    private String url;
    private String manager;
    private String about;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
