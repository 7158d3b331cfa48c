/*
 * Pairs an int regionId with a regionName; regionId reads 0 until set, and a caller can't tell
 * that apart from an explicit 0.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsPatrolList1Bean {

    private int regionId;
    private String regionName;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
