/*
 * Holds two int totals, intAmount and outAmount, each defaulting to 0; nothing here keeps them
 * consistent or derives one from the other.
 */
package com.mellarex.zhongheper.model.bean;

public class GoodsMainBean {

    private int intAmount;
    private int outAmount;

    public int getIntAmount() {
        return intAmount;
    }

    public void setIntAmount(int intAmount) {
        this.intAmount = intAmount;
    }

    public int getOutAmount() {
        return outAmount;
    }

    public void setOutAmount(int outAmount) {
        this.outAmount = outAmount;
    }
}
