/*
 * Flat holder of an equipment record: ids, counts, names, dates and status codes as public fields
 * with no accessors or logic, so callers read and write them directly.
 */
package com.mellarex.zhongheper.model.bean;

public class NewEquipBean {

    public int isCreate;
    public int modelId;
    /**
     * Counts such as allCount and noCount are Strings, not numbers, so any arithmetic on them
     * needs parsing first.
     */
    public String allCount;
    public String closingDate;
    public String username;
    public String number;
    public String createTime;
    /**
     * deviceList, deviceIds, deviceNames and deviceNameList are single Strings, and nothing in the
     * class splits them into items.
     */
    public String deviceList;
    public String noCount;
    public int period;
    public String deviceNames;
    public int status;
    public String projectName;
    public int id;
    public String updateTime;
    public String updateUser;
    public int createUser;
    public int departmentId;
    public int deviceId;
    public int totalPrice;
    public int del;
    public String theme;
    public int projectId;
    public int userId;
    public String deviceIds;
    public int companyId;
    public String deviceNameList;
    public String startTime;
    public String endTime;

}
