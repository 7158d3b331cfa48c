/*
 * Groups a list of AttDetailed records under one id and io_time, with getters, setters and a
 * toString.
 */
package com.mellarex.zhongheper.model.bean;

import java.util.List;

public class AttDetailedTwo {

    /**
     * "id": 11262,//签到表id
     *         "io_time": "2020-05-18 10:27:53.0",//打卡时间
     *         "time":[]//同一天的签到集合
     */

    private int id;
    private String io_time;

    @Override
    public String toString() {
        return "AttDetailedTwo{" +
                "id=" + id +
                ", io_time='" + io_time + '\'' +
                ", time=" + time +
                '}';
    }

    /**
     * Null until setTime is called; toString prints it through List.toString, which calls
     * AttDetailed.toString on each element.
     */
    private List<AttDetailed> time;

    public List<AttDetailed> getTime() {
        return time;
    }

    public void setTime(List<AttDetailed> time) {
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIo_time() {
        return io_time;
    }

    public void setIo_time(String io_time) {
        this.io_time = io_time;
    }
}
