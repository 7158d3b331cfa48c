package com.mellarex.zhongheper.model.bean;

public class XunGenItemBean {
    //   id	主键id
//    requireTime	要求耗时
//    checkTime	巡检耗时
//    sort	顺序
//    tourInspectionDeviceId	巡更设备id
//    tourInspectionDeviceDrivername	巡更设备名称
//    tourInspectionRouteId	巡更路线id
//    createUser	创建用户
//    createTime	创建时间
//    del	删除状态

    public String requireTime;
    public String checkTime;
    /**
     * sort sets the order of points along the route named by tourInspectionRouteId; status has no
     * entry in the list above.
     */
    public int sort;
    public int tourInspectionDeviceId;
    public String tourInspectionDeviceDrivername;
    public int tourInspectionRouteId;
    public int id;
    public int createUser;
    public String createTime;
    public int status;
    public int del;
}
