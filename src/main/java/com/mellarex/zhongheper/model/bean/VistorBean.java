package com.mellarex.zhongheper.model.bean;

public class VistorBean {
//    id	主键id
//    createUser	创建用户
//    createTime	创建时间
//    updateUser	更新用户
//    updateTime	更新时间
//    houseId	房屋id
//    name	访客名称
//    typeId	访客类型
//    visitTime	预计申访时间
//    idCard	身份证
//    phone	联系方式
//    typeName	访客类型
//    houseAddress	房屋地址
//    masterName	业主姓名
//    del	删除状态

    public int id;
    /**
     * Same typing split as Vistor2Bean: createUser and houseId are ints, updateUser a String.
     * idCard and phone hold personal data.
     */
    public int createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public int houseId;
    public String name;
    public int typeId;
    public String visitTime;
    public String idCard;
    public String phone;
    public String typeName;
    public String houseAddress;
    public String masterName;
    public int del;
}
