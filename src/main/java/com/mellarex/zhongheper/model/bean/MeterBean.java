/*
 * Holds one record: name, phone, building, unit and door strings, an int type, and three more
 * strings (lastName, lastNo, lastTime), all read and written through plain getters and setters.
 */
package com.mellarex.zhongheper.model.bean;

public class MeterBean {

    private String name;
    private String phone;
    private String building;
    private String unit;
    private String door;
    /**
     * The only numeric field; it defaults to 0, and this class attaches no meaning to its values.
     */
    private int type;
    /**
     * The last-prefixed fields are set independently of name and phone, so nothing here keeps the
     * two groups in step or copies one into the other.
     */
    private String lastName;
    private String lastNo;
    private String lastTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastNo() {
        return lastNo;
    }

    public void setLastNo(String lastNo) {
        this.lastNo = lastNo;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
