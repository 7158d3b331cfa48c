// Stand-in for MPAndroidChart: a labelled series of entries.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet<T> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();
}
