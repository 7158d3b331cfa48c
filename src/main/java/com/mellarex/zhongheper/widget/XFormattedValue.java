/*
 * Labels chart x-axis positions with strings from a list, treating the axis value as an index.
 */
package com.mellarex.zhongheper.widget;

import android.content.Context;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class XFormattedValue implements IAxisValueFormatter {

    private Context context;
    private final List<String> list;

    public XFormattedValue(Context context, List<String> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        for(int i = 0; i < list.size(); i++){
            // Only an exact whole-number match returns a label: 2.0 gives list.get(2), while 2.5,
            // a negative value or one past the end gives an empty string.
            if(i == value){
                return list.get(i);
            }
        }
        return  "";
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
