/*
 * Serializable option under an inspection target, holding the option text, its target name, record
 * metadata, and a select flag that defaults to false.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class TargetOptionBean implements Serializable {
    public int id;
    public int modelNameId;
    public int environmentalInspectionModelNameId;
    public String target;
    public String option;
    public String createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public int del;
    public boolean select;
}
