/*
 * Serializable inspection model record that sorts its targets into two lists, one for environment
 * targets and one for device targets, both of the nested EnvironmentTargetListBean type.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;
import java.util.List;

public class TargetModelBean implements Serializable {
    public int id;
    public int moldId;
    public int environmentalInspectionModelId;
    public int environmentalQualityTypeId;
    public int modelId;
    public String createUser;
    public String createTime;
    public String updateUser;
    public String updateTime;
    public int del;
    public String name;
    public List<EnvironmentTargetListBean> EnvironmentTargetList;
    public List<EnvironmentTargetListBean> deviceTargetList;


    /**
     * Each target pairs a name with TargetOptionBean option lists for the environment and device
     * cases; because the nested types are Serializable, they do not block serializing the
     * enclosing model.
     */
    public static class EnvironmentTargetListBean implements Serializable {
        public String target;
        public List<TargetOptionBean> environmentTargetModelDetailEntities;
        public List<TargetOptionBean> deviceTargetModelDetailEntities;
    }
}
