/*
 * Repair-order record kept entirely in public fields: ids, contacts, content, images, resolver
 * details, ratings, type codes and flags, with no methods.
 */
package com.mellarex.zhongheper.model.bean;

public class RepairListNewBean {

    public int companyId;
    public String createTime;
    public int createUser;
    public int del;
    public int id;
    public String openId;
    public String updateTime;
    public String updateUser;
    /**
     * A String here, while other beans hold projectId as an int.
     */
    public String projectId;
    public String numbered;

    public String linkName;
    public String linkPhone;
    public String content;
    public String address;
    public String receiveTime;

    public String ownerName;
    public String mobile;
    public String images;
    public String resolve;
    public String requirement;
    public int status;
    /**
     * adivceType and adviceType are two separate fields, and a value set on one is not seen
     * through the other.
     */
    public int adivceType;



    public int type;
    public int isWexin;
    public String projectName;
    public int emergencyStatus;

    public String propertyPhone;
    public String resolver;
    public String resolveTime;
    public String applyName;
    public int rank2;
    public int isUpdate;

    public String typeName;
    public int workType;
    public int commentStatus;
    public int rank;
    public String comment;
    public String resolveImages;
    public String review;
    public int newmsg;
    public int resolverId;

    /**
     * A public boolean field; unset records read false.
     */
    public boolean isRead;
    public int adviceType;
    /**
     * Differs from typeName only by case, so the two are distinct fields that can hold different
     * values.
     */
    public String TypeName;


}
