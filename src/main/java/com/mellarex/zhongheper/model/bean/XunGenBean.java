package com.mellarex.zhongheper.model.bean;

public class XunGenBean {
    //    id	主键id
//    createUser	创建用户
//    createTime	创建时间
//    updateUser	更新用户
//    updateTime	更新时间
//    projectId	项目编号
//    userId	用户id
//    routeName	路线名称
//    orderNumber	路线编号
//    status	状态：1-启用；2-禁用
//    period	周期 1-日巡更 2-周巡更 3-月巡更 4-季度巡更 5-半年巡更 6-年巡更
//    departmentId	部门ID
//    companyId	公司ID
//    isAutoCreate	是否自动生成工单;1-是，2-否
//    isSendOrder	是否派单：1-是，2-否
//    isSort	是否按序完成：1-是 2-否
//    del	删除状态
//    startTime	开始时间
//    endTime	结束时间
//    checkName	负责人名称
//    checkTime	负责人换组时间
    public int id;
    public int createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public int projectId;
    /**
     * userId is a String while projectId, departmentId and companyId are ints.
     */
    public String userId;
    public String routeName;
    public String orderNumber;
    public int status;
    public int period;
    public int departmentId;
    public int companyId;
    /**
     * Flags use 1 for yes and 2 for no, not 0 and 1. An unset int reads 0, which matches neither.
     */
    public int isAutoCreate;
    public int isSendOrder;
    public int isSort;
    public int del;
    public String startTime;
    public String endTime;
    public String checkName;
    public String checkTime;

}
