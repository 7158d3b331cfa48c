/*
 * Summary of advice statistics: total, not and already counts and two percentages kept as Strings,
 * plus an id and a list of StatisticsAdviceListBean.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class StatisticsAdviceBean {

    /**
     * Counts and percentages are Strings, so any maths on them needs parsing first.
     */
    private String total;
    private String not;
    private String already;
    private String percentagealNot;
    private String percentagealReady;
    /**
     * This field has no getter or setter, so code that uses only the accessors never reads or
     * writes it.
     */
    private int id;
    private List<StatisticsAdviceListBean> statisticsPayList;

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



    /**
     * Reads the field statisticsPayList, so through the accessors the bean property is named
     * statisticsAdviceList, while the field itself is statisticsPayList.
     */
    public List<StatisticsAdviceListBean> getStatisticsAdviceList() {
        return statisticsPayList;
    }

    public void setStatisticsAdviceList(List<StatisticsAdviceListBean> statisticsPayList) {
        this.statisticsPayList = statisticsPayList;
    }

}
