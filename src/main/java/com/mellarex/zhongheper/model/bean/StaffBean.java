/*
 * Public fields naming one staff member's ids, identityType, name, phone and project name.
 */
package com.mellarex.zhongheper.model.bean;

public class StaffBean {

    public int staffId;
    public int projectId;
    public int userId;
    public int identityType;
    public String staffName;
    public String phone;
    public String projectName;

}
