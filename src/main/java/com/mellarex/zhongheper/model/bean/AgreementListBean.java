/*
 * Serializable holder for one agreement row: an id, the agreement name, the aName and bName
 * strings, a status code, a fee, three time strings, a type and a region, each with a plain getter
 * and setter. Being Serializable, it can be put into an Intent extra.
 */
package com.mellarex.zhongheper.model.bean;

import java.io.Serializable;

public class AgreementListBean implements Serializable {

    private int id;
    private String agreementName;
    private String aName;
    private String bName;
    /**
     * status is a bare int; this class gives its values no meaning or range.
     */
    private int status;
    /**
     * fee is a whole int, so any fraction has to be settled before it is set.
     */
    private int fee;
    /**
     * The sign, start and end times are held as the strings they were set to, so no ordering
     * between them is checked here.
     */
    private String signTime;
    private String startTime;
    private String endTime;
    private String type;
    private String region;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getaName() {
        return aName;
    }

    public void setaName(String aName) {
        this.aName = aName;
    }

    public String getbName() {
        return bName;
    }

    public void setbName(String bName) {
        this.bName = bName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
