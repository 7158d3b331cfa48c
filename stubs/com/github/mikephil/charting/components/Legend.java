// Stand-in for MPAndroidChart: the legend (a colour square and label per data set) under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
