/*
 * Pairs a selection flag with a patrol period code; both change only through plain setters, and an
 * unset period stays 0, a value the period comment gives no meaning.
 */
package com.mellarex.zhongheper.model.bean;

public class StatisticsInspectionTypeList2Bean {

    private boolean isSelect;
    private int period;//巡更周期，1-日巡更 2-周巡更 3-月巡更 4-季度巡更 5-半年巡更 6-年巡更

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }
}
