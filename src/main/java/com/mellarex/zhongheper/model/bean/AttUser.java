/*
 * Describes one attendance user: identity, contact and card details, device, department and post
 * names, region ids, and the user's punch records grouped as AttDetailedTwo entries. Everything is
 * stored in private fields behind plain getters and setters with no checks. toString prints every
 * field for logging and nests the output of the grouped records. Region membership is held twice,
 * as the region_id string and as the regionId array, and no code here keeps the two in step.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.Arrays;
import java.util.List;

public class AttUser {

    /**
     * id : 931
     * worknumber :
     * name :
     * year : 2017
     * moilde :
     * department : 部门
     * time :
     * card :
     * state : 1
     * fingerprint : 0
     * face : 0
     * sex : 男
     * endtime :
     * officelocation : XXX
     * mailbox :
     * weid : 1
     * userId : 104
     * index1 : 0
     * index2 : 2
     * index : 1
     * department_name : ***部门
     * administrators_name : 某个部门
     * attDetaileds : []
     * administrators_id : 1060
     * ma_id : 11
     * machine_name : 考勤机名称
     * post_name : 职位名称
     * io_time : 上下班时间
     * region_id : 123,23,93
     * regionId : []
     */
    private int index;
    /**
     * The three index fields are plain ints with no relation enforced between them; in the sample
     * index is 1, index1 is 0 and index2 is 2.
     */
    private int index1;
    private int index2;
    /**
     * id and userId are separate fields, 931 and 104 in the sample, so one must not be used in
     * place of the other.
     */
    private int id;
    private String worknumber;
    private String name;
    private int year;
    private String moilde;
    /**
     * department and department_name are separate fields holding different text in the sample, so
     * changing one leaves the other as it was.
     */
    private String department;
    private String time;
    private String card;
    private String position;
    /**
     * state, fingerprint and face are ints that read 0 until set, so a 0 cannot be told apart from
     * a value that was never filled in.
     */
    private int state;
    private int fingerprint;
    private int face;
    private String sex;
    private String endtime;
    private String officelocation;
    private String mailbox;
    private int weid;
    /**
     * A single string of comma-separated ids such as "123,23,93"; splitting on commas yields
     * "123", "23" and "93", the same shape regionId holds.
     */
    private String region_id;
    private String department_name;
    private String administrators_name;
    /**
     * Each element bundles the records under one io_time; the field stays null until
     * setAttDetaileds is called, so callers should check before iterating.
     */
    private List<AttDetailedTwo> attDetaileds;
    private int administrators_id;
    private int ma_id;
    private String machine_name;
    private String post_name;
    private String io_time;
    private int userId;
    /**
     * An array rather than a list; the sample shows it empty, so code that indexes into it must
     * check its length first.
     */
    private String[] regionId;

    /**
     * regionId goes through Arrays.toString so its contents are printed instead of the array's
     * identity hash. attDetaileds prints through List.toString, and position is printed although
     * the sample omits it.
     */
    @Override
    public String toString() {
        return "AttUser{" +
                "id=" + id +
                ", worknumber='" + worknumber + '\'' +
                ", name='" + name + '\'' +
                ", year=" + year +
                ", moilde='" + moilde + '\'' +
                ", department='" + department + '\'' +
                ", time='" + time + '\'' +
                ", card='" + card + '\'' +
                ", position='" + position + '\'' +
                ", state=" + state +
                ", fingerprint=" + fingerprint +
                ", face=" + face +
                ", sex='" + sex + '\'' +
                ", endtime='" + endtime + '\'' +
                ", officelocation='" + officelocation + '\'' +
                ", mailbox='" + mailbox + '\'' +
                ", weid=" + weid +
                ", region_id='" + region_id + '\'' +
                ", index1=" + index1 +
                ", index2=" + index2 +
                ", index=" + index +
                ", department_name='" + department_name + '\'' +
                ", administrators_name='" + administrators_name + '\'' +
                ", attDetaileds=" + attDetaileds +
                ", administrators_id=" + administrators_id +
                ", ma_id=" + ma_id +
                ", machine_name='" + machine_name + '\'' +
                ", post_name='" + post_name + '\'' +
                ", io_time='" + io_time + '\'' +
                ", userId=" + userId +
                ", regionId=" + Arrays.toString(regionId) +
                '}';
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getIo_time() {
        return io_time;
    }

    public void setIo_time(String io_time) {
        this.io_time = io_time;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public int getMa_id() {
        return ma_id;
    }

    public void setMa_id(int ma_id) {
        this.ma_id = ma_id;
    }

    public String getAdministrators_name() {
        return administrators_name;
    }

    public void setAdministrators_name(String administrators_name) {
        this.administrators_name = administrators_name;
    }

    public int getAdministrators_id() {
        return administrators_id;
    }

    public void setAdministrators_id(int administrators_id) {
        this.administrators_id = administrators_id;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this object.
     */
    public String[] getRegionId() {
        return regionId;
    }

    public void setRegionId(String[] regionId) {
        this.regionId = regionId;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this user's
     * records.
     */
    public List<AttDetailedTwo> getAttDetaileds() {
        return attDetaileds;
    }

    public void setAttDetaileds(List<AttDetailedTwo> attDetaileds) {
        this.attDetaileds = attDetaileds;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public int getWeid() {
        return weid;
    }

    public void setWeid(int weid) {
        this.weid = weid;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getOfficelocation() {
        return officelocation;
    }

    public void setOfficelocation(String officelocation) {
        this.officelocation = officelocation;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex1() {
        return index1;
    }

    public void setIndex1(int index1) {
        this.index1 = index1;
    }

    public int getIndex2() {
        return index2;
    }

    public void setIndex2(int index2) {
        this.index2 = index2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWorknumber() {
        return worknumber;
    }

    public void setWorknumber(String worknumber) {
        this.worknumber = worknumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getMoilde() {
        return moilde;
    }

    public void setMoilde(String moilde) {
        this.moilde = moilde;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFingerprint() {
        return fingerprint;
    }

    public void setFingerprint(int fingerprint) {
        this.fingerprint = fingerprint;
    }

    public int getFace() {
        return face;
    }

    public void setFace(int face) {
        this.face = face;
    }
}
