/*
 * Carries summary figures plus a per-region breakdown. The five string fields match the value
 * columns of each StatisticsPayListBean in statisticsPayList, but nothing checks that the summary
 * equals the sum of the list. The setter stores the list reference it is given and the getter
 * returns that same reference, so a caller's later edits to that list show through here.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class StatisticsPayBean {

    private String total;
    private String not;
    private String already;
    private String percentagealNot;
    private String percentagealReady;

    private List<StatisticsPayListBean> statisticsPayList;
    /**
     * Unlike the other fields, id has no getter or setter, so no code in this class reads or
     * writes it.
     */
    private int id;//1-费用 2-能耗 3-服务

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

    public List<StatisticsPayListBean> getStatisticsPayList() {
        return statisticsPayList;
    }

    public void setStatisticsPayList(List<StatisticsPayListBean> statisticsPayList) {
        this.statisticsPayList = statisticsPayList;
    }
}
