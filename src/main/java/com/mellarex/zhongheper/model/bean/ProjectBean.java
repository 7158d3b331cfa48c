/*
 * Flat project record with public fields for name, manager, address, areas, counts, coordinates,
 * images and audit fields, and no methods.
 */
package com.mellarex.zhongheper.model.bean;

public class ProjectBean {

    public int houseCategory;
    public String unitNum;
    public String name;
    public String manager;
    public String remark;
    public String endTime;
    public String type;
    public String houseNum;
    public String introduction;
    public int garageArea;
    public String buildingNum;
    public int limitAge;
    public int id;

    public int status;
    public int companyId;
    public String address;
    public String createTime;
    public int createUser;
    public int del;
    public String blackListRemark;
    /**
     * A plain int; the class sets no limit and no unit.
     */
    public int attendanceRadius;
    public String updateTime;
    public String takeTime;
    public int publicArea;
    public int area;
    /**
     * lng and lat are Strings, so they must be parsed before any distance is computed from them.
     */
    public String lng;
    public int regionId;
    public String lat;
    public String mobile;
    public int acreage;
    public int layerNumber;
    public String houseType;
    public int buildingArea;
    public String houseTypeDescription;
    /**
     * A single String, and nothing here splits it into separate images.
     */
    public String imgs;
    public String updateUser;
    public int projectId;

}
