/*
 * Serializable record of an inspection target's details, with public fields used directly; the
 * integer cycle and period stay 0 unless assigned.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class TargetDetailBean implements Serializable {
    public String address;
    public String deviceTypeName;
    public String inspectionName;
    public String quiltyTypeName;
    public String quiltyName;
    public int cycle;
    public String deviceName;
    public String inspectionLocation;
    public int period;
    public String theme;
}
