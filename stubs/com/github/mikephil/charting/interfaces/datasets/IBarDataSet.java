// Stand-in for MPAndroidChart: a series of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** The colour of the bar at this index; the colours repeat when there are fewer than bars. */
    int getColor(int index);
}
