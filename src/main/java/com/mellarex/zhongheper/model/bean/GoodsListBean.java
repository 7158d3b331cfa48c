/*
 * Holds one record of an int id and four strings (goodsName, goodsNo, goodsSize, goodsCount), read
 * and written through plain getters and setters.
 */
package com.mellarex.zhongheper.model.bean;

public class GoodsListBean {

    private int id;
    private String goodsName;
    private String goodsNo;
    private String goodsSize;
    /**
     * goodsCount is a String, so sorting by it is textual, with "10" ordered before "9", unless
     * callers parse it first.
     */
    private String goodsCount;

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

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }
}
