/*
 * Pairs a patrolId with an int issort and prints both in toString.
 */
package com.mellarex.zhongheper.model.bean;

public class SortBean {
    private int patrolId;
    /**
     * Any int is accepted; the class gives no meaning to particular values.
     */
    private int issort;

    @Override
    public String toString() {
        return "SortBean{" +
                "patrolId=" + patrolId +
                ", issort=" + issort +
                '}';
    }

    public int getPatrolId() {
        return patrolId;
    }

    public void setPatrolId(int patrolId) {
        this.patrolId = patrolId;
    }

    public int getIssort() {
        return issort;
    }

    public void setIssort(int issort) {
        this.issort = issort;
    }
}
