/*
 * Serializable record of an inspection entry (ids, model id, code, cycle, status, project name,
 * start and end times) kept in public fields with no accessors or checks.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class NewPinzhiBean implements Serializable{

    public int inspectorId;
    public int createUser;
    public String createTime;
    /**
     * A String, unlike the int flags dispatch, status and del, so comparisons on it must be string
     * comparisons.
     */
    public String automaticallyCreated;
    public int departmentId;
    public int updateUser;
    public String inspectionEndTime;
    public String updateTime;
    public int environmentalInspectionModelId;
    public String code;
    public int cycle;
    public int id;
    public int dispatch;
    public int status;
    public String inspectionStartTime;
    public int projectId;
    public int del;
    public String environmentalInspectionName;
    public String projectName;

}
