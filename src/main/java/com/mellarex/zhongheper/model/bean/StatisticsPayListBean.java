/*
 * Holds one region's row of the pay statistics that StatisticsPayBean collects in its list: a
 * region name, a total, not and already values, and two percentage strings. Values pass in and out
 * as unchanged strings, so whoever fills or shows the row decides how counts and percentages are
 * formatted; unset fields stay null.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsPayListBean {

    private String regionName;
    private String total;
    private String not;
    private String already;
    private String percentagealNot;
    private String percentagealReady;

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
