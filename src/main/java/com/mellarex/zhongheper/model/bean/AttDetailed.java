/*
 * Holds one attendance clock-in record with private fields, getters and setters, and a toString
 * that prints every field for logging. Field names keep the snake_case keys shown in the sample,
 * so a reflective mapper can fill them without renaming.
 */
package com.mellarex.zhongheper.model.bean;

public class AttDetailed {

    /**
     * "id": 11262,//签到表id
     *         "userId": 947,//用户id
     *         "weid": 3,//公司编号
     *         "fk_bin_data_lib": "39",//考勤机id
     *         "verify_mode": "1",//验证方式, 1指纹,2密码,3刷卡,4人脸,5指静脉
     *         "io_mode": "1",//进出标识,1进,2出
     *         "io_time": "2020-05-18 10:27:53.0",//打卡时间
     *         "punch_time": "08:00:00",//班次时间
     *         "name": "Some",//人名
     *         "ma_id": 39,//考勤机标识编号
     *         "c_id": 1//职位表标识编号
     */

    private int id;
    private int userId;
    private int weid;
    /**
     * This key is a string in the sample while ma_id is an int, so the two need conversion before
     * any comparison.
     */
    private String fk_bin_data_lib;
    /**
     * verify_mode and io_mode are kept as strings, not numbers, so comparisons must use string
     * equality such as "1".equals(getIo_mode()) rather than ==.
     */
    private String verify_mode;
    private String io_mode;
    /**
     * io_time holds a full date-time with a trailing fraction in the sample, while punch_time
     * holds only a clock time, so the two strings are not in the same format.
     */
    private String io_time;
    private String punch_time;
    private String name;
    private int ma_id;
    /**
     * Int fields read 0 until set, so 0 cannot be told apart from a missing value.
     */
    private int c_id;

    @Override
    public String toString() {
        return "AttDetailed{" +
                "id=" + id +
                ", userId=" + userId +
                ", weid=" + weid +
                ", fk_bin_data_lib='" + fk_bin_data_lib + '\'' +
                ", verify_mode='" + verify_mode + '\'' +
                ", io_mode='" + io_mode + '\'' +
                ", io_time='" + io_time + '\'' +
                ", punch_time='" + punch_time + '\'' +
                ", name='" + name + '\'' +
                ", ma_id=" + ma_id +
                ", c_id=" + c_id +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getMa_id() {
        return ma_id;
    }

    public void setMa_id(int ma_id) {
        this.ma_id = ma_id;
    }

    public int getWeid() {
        return weid;
    }

    public void setWeid(int weid) {
        this.weid = weid;
    }

    public String getPunch_time() {
        return punch_time;
    }

    public void setPunch_time(String punch_time) {
        this.punch_time = punch_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFk_bin_data_lib() {
        return fk_bin_data_lib;
    }

    public void setFk_bin_data_lib(String fk_bin_data_lib) {
        this.fk_bin_data_lib = fk_bin_data_lib;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public void setVerify_mode(String verify_mode) {
        this.verify_mode = verify_mode;
    }

    public String getIo_mode() {
        return io_mode;
    }

    public void setIo_mode(String io_mode) {
        this.io_mode = io_mode;
    }

    public String getIo_time() {
        return io_time;
    }

    public void setIo_time(String io_time) {
        this.io_time = io_time;
    }
}
