/*
 * Holds one row of advice statistics as plain strings: a region name, total, not and already
 * values, two percentage strings, and the two earlier counts described in the field comment. Every
 * value is a String, so callers get back exactly the text they set and must parse it before doing
 * arithmetic; each field stays null until its setter runs.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsAdviceListBean {
    /**
     * beforeTotal	总条数
     * beforeNot	未处理条数
     */
    private String beforeTotal;
    private String beforeNot;

    /**
     * Getters return the field unchanged and setters only assign it, so nothing checks that total
     * equals not plus already or that the percentages match the counts.
     */
    private String regionName;
    private String total;
    private String not;
    private String already;
    private String percentagealNot;
    private String percentagealReady;

    public String getBeforeTotal() {
        return beforeTotal;
    }

    public void setBeforeTotal(String beforeTotal) {
        this.beforeTotal = beforeTotal;
    }

    public String getBeforeNot() {
        return beforeNot;
    }

    public void setBeforeNot(String beforeNot) {
        this.beforeNot = beforeNot;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNot() {
        return not;
    }

    public void setNot(String not) {
        this.not = not;
    }

    public String getAlready() {
        return already;
    }

    public void setAlready(String already) {
        this.already = already;
    }

    public String getPercentagealNot() {
        return percentagealNot;
    }

    public void setPercentagealNot(String percentagealNot) {
        this.percentagealNot = percentagealNot;
    }

    public String getPercentagealReady() {
        return percentagealReady;
    }

    public void setPercentagealReady(String percentagealReady) {
        this.percentagealReady = percentagealReady;
    }
}
