/*
 * Serializable inspection record that combines time, fraction, photo, status and location fields
 * with a nested TargetDetailBean and a list of TargetModelBean entries. Because every nested bean
 * type is Serializable, the whole record can pass through Java serialization as one object graph.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;
import java.util.List;

public class ZiyuanIgemBean implements Serializable {
    public int inspectionId;
    public String startTime;
    public String endTime;
    public String inspectionTime;
    public int fraction;
    public String inspectionPhotos;
    public int inspectionStatus;
    public String updateTime;
    public String recommendations;
    public String quailtyName;
    public int qualityId;
    public int id;
    public String createTime;
    public int createUser;
    public String updateUser;
    public String inspectionLocation;
    public int QRCode;
    public TargetDetailBean targetDetail;
    public List<TargetModelBean> targetMold;

    public String typeName;
    public int del;
}
