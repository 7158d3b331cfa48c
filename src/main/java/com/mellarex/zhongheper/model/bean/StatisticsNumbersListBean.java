/*
 * Holds one region's row for StatisticsNumbersBean: a regionName and three numbers kept as
 * strings, so numeric use needs parsing by the caller, and a null field must be handled there.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsNumbersListBean {

    private String regionName;
    private String number1;
    private String number2;
    private String number3;

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getNumber1() {
        return number1;
    }

    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public String getNumber2() {
        return number2;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public String getNumber3() {
        return number3;
    }

    public void setNumber3(String number3) {
        this.number3 = number3;
    }
}
