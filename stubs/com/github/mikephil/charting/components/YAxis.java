// Stand-in for MPAndroidChart: the left Y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
