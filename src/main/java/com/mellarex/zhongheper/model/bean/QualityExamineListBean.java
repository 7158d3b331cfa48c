/*
 * Holds one row of a quality examine list: an int id, a title, address and name, a boolean status,
 * creation and inspection times as strings, a typeName and a qrCode string.
 */
package com.mellarex.zhongheper.model.bean;

public class QualityExamineListBean {

    private int id;
    private String title;
    private String address;
    private String name;
    /**
     * status is a boolean read through isStatus and is false when not set; it allows only two
     * states, unlike the int status fields of other beans.
     */
    private boolean status;
    private String createTime;
    private String inspectionTime;
    private String typeName;
    /**
     * qrCode is kept as plain text; nothing here encodes or checks it.
     */
    private String qrCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInspectionTime() {
        return inspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.inspectionTime = inspectionTime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
