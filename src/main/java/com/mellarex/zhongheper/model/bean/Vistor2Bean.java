package com.mellarex.zhongheper.model.bean;

public class Vistor2Bean {
    //    id	主键id
//    createUser	创建用户
//    createTime	创建时间
//    updateUser	更新用户
//    updateTime	更新时间
//    name	访客登记记说明
//    del	删除状态
//    projectId	项目id
    public int id;
    /**
     * createUser is an int here while updateUser is a String.
     */
    public int createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public String name;
    public int del;
    public String projectId;
}
