/*
 * Holds six int counters (notice, repair, advice, equipment, quality, tol), each 0 until set, with
 * plain getters and setters.
 */
package com.mellarex.zhongheper.model.bean;

public class MainMsgCountBean {

    private int notice;
    private int repair;
    private int advice;
    private int equipment;
    private int quality;
    /**
     * tol is stored independently, and this class never sums the other five. With notice set to 2
     * and repair to 3, tol still reads 0 until setTol is called.
     */
    private int tol;

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getRepair() {
        return repair;
    }

    public void setRepair(int repair) {
        this.repair = repair;
    }

    public int getAdvice() {
        return advice;
    }

    public void setAdvice(int advice) {
        this.advice = advice;
    }

    public int getEquipment() {
        return equipment;
    }

    public void setEquipment(int equipment) {
        this.equipment = equipment;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getTol() {
        return tol;
    }

    public void setTol(int tol) {
        this.tol = tol;
    }
}
