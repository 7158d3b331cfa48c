package com.mellarex.zhongheper.model.bean;

public class AreaTypeBean {

    /**
     * companyId : 3
     * del : 1
     * name : 商业街定位
     * createUser : 22
     * manager :
     * createTime : 2020-08-12 10:11:18
     * lng :
     * lat :
     * attendanceRadius : 1000
     * regionId : 0
     * mobile :
     * introduction :
     * id : 29
     * status : 0
     * address :
     * type : 2
     */

    public int companyId;
    public int del;
    public String name;
    public int createUser;
    public String manager;
    public String createTime;
    public String lng;
    public String lat;
    public int attendanceRadius;
    public int regionId;
    public String mobile;
    public String introduction;
    public int id;
    public int status;
    public String address;
    public String type;
}
