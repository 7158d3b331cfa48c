/*
 * Builds a two-level radio-option form inside a LinearLayout from TargetModelBean lists. Each
 * model becomes a titled section, each target inside it becomes a titled group, and each group's
 * options become clickable rows. createOptions reads the environment target lists and
 * createOptionsSec reads the device ones; both end in setOptions, which draws the rows and redraws
 * its group on a click. The selection lives in each option bean's select flag. Building a group
 * selects its first option, and a click selects exactly the tapped one, so callers can read the
 * choices back from the same list objects.
 */
package com.mellarex.zhongheper.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.model.bean.TargetModelBean;
import com.mellarex.zhongheper.model.bean.TargetOptionBean;

import java.util.List;

/**
 * 质量控制 辅助
 */

public class TargetUtils {
    public static void createOptions(LinearLayout layout, List<TargetModelBean> list, Context context){
        // Clearing first lets callers rebuild the form repeatedly without stacking duplicate
        // sections; a null or empty list leaves the layout empty.
        layout.removeAllViews();

        if(list == null || list.size() == 0){
            return;
        }
        for (TargetModelBean b : list) {
            //质量控制
            View view = LayoutInflater.from(context).inflate(R.layout.view_quality_options, null);

            TextView title = view.findViewById(R.id.title);
            title.setText(b.name);
            LinearLayout layout1 = view.findViewById(R.id.layout);

            // Fills this section's inner layout with one group per environment target.
            createOptions2(layout1,b.EnvironmentTargetList,context);


            layout.addView(view);
        }
    }   public static void createOptionsSec(LinearLayout layout, List<TargetModelBean> list, Context context){
        layout.removeAllViews();

        if(list == null || list.size() == 0){
            return;
        }
        for (TargetModelBean b : list) {
            //质量控制
            View view = LayoutInflater.from(context).inflate(R.layout.view_quality_options, null);

            TextView title = view.findViewById(R.id.title);
            title.setText(b.name);
            LinearLayout layout1 = view.findViewById(R.id.layout);

            // Device targets use the same element type as environment targets, so the group
            // builder differs only in reading deviceTargetModelDetailEntities.
            List<TargetModelBean.EnvironmentTargetListBean> environmentTargetList =b.deviceTargetList;
            createOptions2Sec(layout1,environmentTargetList,context);


            layout.addView(view);
        }
    }
    private static void createOptions2(LinearLayout layout, List<TargetModelBean.EnvironmentTargetListBean> list, Context context){
        layout.removeAllViews();

        if(list == null || list.size() == 0){
            return;
        }
        for (TargetModelBean.EnvironmentTargetListBean b : list) {
            //区域选项
            View viewOption = LayoutInflater.from(context).inflate(R.layout.view_quality_options, null);
            TextView title = viewOption.findViewById(R.id.title);
            title.setText(b.target);
            LinearLayout layoutOption = viewOption.findViewById(R.id.layout);

            List<TargetOptionBean> lst = b.environmentTargetModelDetailEntities;
            // Resets the choice on every build: three options get select true, false, false, and
            // any earlier click is discarded.
            if(lst != null && lst.size() > 0)
                for (int i = 0; i < lst.size(); i++) {
                    TargetOptionBean o = lst.get(i);
                    o.select = (i == 0);
                }

            // setOptions itself returns early on a null or empty option list.
            setOptions(context, layoutOption, lst);
            layout.addView(viewOption);
        }
    }    private static void createOptions2Sec(LinearLayout layout, List<TargetModelBean.EnvironmentTargetListBean> list, Context context){
        layout.removeAllViews();

        if(list == null || list.size() == 0){
            return;
        }
        for (TargetModelBean.EnvironmentTargetListBean b : list) {
            //区域选项
            View viewOption = LayoutInflater.from(context).inflate(R.layout.view_quality_options, null);
            TextView title = viewOption.findViewById(R.id.title);
            title.setText(b.target);
            LinearLayout layoutOption = viewOption.findViewById(R.id.layout);

            List<TargetOptionBean> lst = b.deviceTargetModelDetailEntities;
            if(lst != null && lst.size() > 0)
                for (int i = 0; i < lst.size(); i++) {
                    TargetOptionBean o = lst.get(i);
                    o.select = (i == 0);
                }

            setOptions(context, layoutOption, lst);
            layout.addView(viewOption);
        }
    }

    private static void setOptions(Context context, LinearLayout layout, List<TargetOptionBean> list){
        // Removing the old rows makes a redraw after a click replace the rows rather than append
        // to them.
        layout.removeAllViews();
        if(list == null || list.size() == 0)
            return;
        for (int i = 0; i < list.size(); i++) {
            final TargetOptionBean bean = list.get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.view_option, null);
            TextView value = view.findViewById(R.id.value);
            value.setText(bean.option);
            // Colour and radio icon both follow the bean's select flag.
            value.setTextColor(ContextCompat.getColor(context, bean.select ? R.color.color_theme : R.color.color_txt_3));
            ImageView logo = view.findViewById(R.id.radio_img);
            logo.setImageResource(bean.select ? R.mipmap.icon_radio1 : R.mipmap.icon_radio2);
            // The listener needs a final copy of this row's index, since i keeps changing.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets select on every option so exactly one stays true; tapping row 2 of 3
                    // gives false, true, false.
                    for (int j = 0; j < list.size(); j++) {
                        TargetOptionBean o = list.get(j);
                        o.select = (j == finalI);
                    }
                    // Rebuilds every row of this group from the list instead of updating only the
                    // two changed views.
                    setOptions(context, layout, list);
                }
            });
            layout.addView(view);
        }
    }
}
