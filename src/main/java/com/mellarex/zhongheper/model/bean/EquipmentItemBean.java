/*
 * Public-field record with no accessors, so code reads and writes fields directly. QRCode is an
 * int here, and targetMold holds TargetModelBean entries.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;
import java.util.List;

public class EquipmentItemBean implements Serializable {

    public int id;
    public int onSiteMissionId;
    public int QRCode;
    public String address;
    public String deviceName;
    public String typeName;
    public String period;
    public String startTime;
    public String endTime;
    public int status;
    public String onSiteTime;
    public List<TargetModelBean> targetMold;
}
