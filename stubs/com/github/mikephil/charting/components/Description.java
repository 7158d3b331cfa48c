// Stand-in for MPAndroidChart: the chart's description; the stand-in holds no text, so nothing is drawn for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
