/*
 * Builds ECharts option objects (GsonOption): one line chart from two raw arrays and three bar
 * charts from lists of region statistics beans. The three bar builders share one recipe. Each
 * copies every bean's region name and three values into parallel arrays, puts the names on a
 * category x axis and adds a value y axis. It then makes three Bar series whose names match the
 * legend and attaches an axis-triggered tooltip with a line pointer. A null or empty list makes a
 * bar builder return null instead of an option.
 */
package com.mellarex.zhongheper.widget;

import com.github.abel533.echarts.AxisPointer;
import com.github.abel533.echarts.Tooltip;
import com.github.abel533.echarts.axis.Axis;
import com.github.abel533.echarts.axis.CategoryAxis;
import com.github.abel533.echarts.axis.ValueAxis;
import com.github.abel533.echarts.code.AxisType;
import com.github.abel533.echarts.code.PointerType;
import com.github.abel533.echarts.code.Trigger;
import com.github.abel533.echarts.json.GsonOption;
import com.github.abel533.echarts.series.Bar;
import com.github.abel533.echarts.series.Line;
import com.github.abel533.echarts.series.Series;
import com.mellarex.zhongheper.model.bean.StatisticsAdviceListBean;
import com.mellarex.zhongheper.model.bean.StatisticsNumbersListBean;
import com.mellarex.zhongheper.model.bean.StatisticsPayListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: ECharts 图表配置工具类
 */

public class EchartOptionUtil {
    /**
     * xValues become the category labels and yValues the points, paired by index: xValues {Mon,
     * Tue} with yValues {5, 8} plots 5 over Mon and 8 over Tue.
     */
    public static GsonOption getLineChartOptions(Object[] xValues,Object[] yValues) {
        GsonOption option = new GsonOption();
        option.title("折线图");
        // The legend label equals the series name set below; ECharts links a legend entry to the
        // series with the same name, so changing one without the other breaks that link.
        option.legend("销量");
        // The axis trigger shows one tooltip for the whole hovered category rather than one per
        // point.
        option.tooltip().trigger(Trigger.axis);

        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        CategoryAxis categorxAxis = new CategoryAxis();
        // onZero(false) keeps the x axis line at the bottom of the grid instead of at the y value
        // 0.
        categorxAxis.axisLine().onZero(false);
        // boundaryGap(true) centres each category in its own band, leaving space at both ends.
        categorxAxis.boundaryGap(true);
        categorxAxis.data(xValues);
        option.xAxis(categorxAxis);

        // 注意series 可以定义多个 example 是1个

        Line line = new Line();
        // smooth(false) draws straight segments between points; the shadow colour goes on the line
        // style.
        line.smooth(false).name("销量")
                .data(yValues)
                .itemStyle().normal()
                .lineStyle().shadowColor("rgba(0,0,0,0.4)");

        option.series(line);

        return option;
    }

    /**
     * Payment amounts per region: total due, received and outstanding. For beans [A: 100, 60, 40]
     * and [B: 50, 50, 0], the x labels are A and B and the three series are {100, 50}, {60, 50}
     * and {40, 0}.
     */
    public static GsonOption getBarChartOptions(List<StatisticsPayListBean> statisticsPayListBean) {
        GsonOption option = new GsonOption();
        // Returns null, not an empty chart, so callers must check the result; the option made
        // above is dropped.
        if (statisticsPayListBean == null || statisticsPayListBean.size() == 0) {
            return null;
        }
        // All four arrays have the list's length and are filled at the same index, so position i
        // of every series belongs to the region at arr0[i].
        String[] arr0 = new String[statisticsPayListBean.size()];
        List<Series> list = new ArrayList<>();
        String[] arr1 = new String[statisticsPayListBean.size()];
        String[] arr2 = new String[statisticsPayListBean.size()];
        String[] arr3 = new String[statisticsPayListBean.size()];
        for (int i=0;i<statisticsPayListBean.size();i++) {
            StatisticsPayListBean bean = statisticsPayListBean.get(i);
            String name = bean.getRegionName();
            arr0[i] = name;
            // Values stay as the Strings the bean returns and go to the chart without parsing.
            arr1[i] = bean.getTotal();
            arr2[i] = bean.getAlready();
            arr3[i] = bean.getNot();
        }
        // These legend names must match the names given to bar1, bar2 and bar3 below for the
        // legend to control the bars.
        option.legend("应收总金额","已收总金额","未收总金额");

        // x 轴
        CategoryAxis categorxAxis = new CategoryAxis();
        categorxAxis.axisLine().onZero(false);
        categorxAxis.boundaryGap(true);
        categorxAxis.data(arr0);
        option.xAxis(categorxAxis);

        // y轴
        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        Bar bar1 = new Bar();
        Bar bar2 = new Bar();
        Bar bar3 = new Bar();

        // The three series differ only in name, data array and shadow colour.
        bar1.name("应收总金额")
                .data(arr1)
                .itemStyle().normal()
                .shadowColor("rgba(0,0,0,0.4)");

        bar2.name("已收总金额")
                .data(arr2)
                .itemStyle().normal()
                .shadowColor("rgba(0,2,0,0.4)");

        bar3.name("未收总金额")
                .data(arr3)
                .itemStyle().normal()
                .shadowColor("rgba(1,0,0,0.4)");

        list.add(bar1);
        list.add(bar2);
        list.add(bar3);

        // A new Tooltip replaces the option's own: the axis trigger with a line pointer marks the
        // hovered region and lists all three of its values.
        Tooltip tooltip = new Tooltip();
        tooltip.trigger(Trigger.axis);

        AxisPointer axisPointer = new AxisPointer();
        axisPointer.type(PointerType.line);
        tooltip.axisPointer(axisPointer);
        option.tooltip(tooltip);

        // setSeries installs the list in the order built, so within each region the bars run
        // total, received, outstanding.
        option.setSeries(list);
        return option;
    }

    /**
     * Same layout for work orders per region: getTotal, getAlready and getNot feed the total,
     * resolved and unresolved series.
     */
    public static GsonOption getBarChartOptions2(List<StatisticsAdviceListBean> statisticsPayListBean) {
        GsonOption option = new GsonOption();
        // Same null-or-empty rule: the caller gets null and must check it.
        if (statisticsPayListBean == null || statisticsPayListBean.size() == 0) {
            return null;
        }
        String[] arr0 = new String[statisticsPayListBean.size()];
        List<Series> list = new ArrayList<>();
        String[] arr1 = new String[statisticsPayListBean.size()];
        String[] arr2 = new String[statisticsPayListBean.size()];
        String[] arr3 = new String[statisticsPayListBean.size()];
        for (int i=0;i<statisticsPayListBean.size();i++) {
            StatisticsAdviceListBean bean = statisticsPayListBean.get(i);
            String name = bean.getRegionName();
            arr0[i] = name;
            arr1[i] = bean.getTotal();
            arr2[i] = bean.getAlready();
            arr3[i] = bean.getNot();
        }
        // The legend names must match the bar names below.
        option.legend("总工单数","已解决","未解决");

        // x 轴
        CategoryAxis categorxAxis = new CategoryAxis();
        categorxAxis.axisLine().onZero(false);
        categorxAxis.boundaryGap(true);
        categorxAxis.data(arr0);
        option.xAxis(categorxAxis);

        // y轴
        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        Bar bar1 = new Bar();
        Bar bar2 = new Bar();
        Bar bar3 = new Bar();

        bar1.name("总工单数")
                .data(arr1)
                .itemStyle().normal()
                .shadowColor("rgba(0,0,0,0.4)");

        bar2.name("已解决")
                .data(arr2)
                .itemStyle().normal()
                .shadowColor("rgba(0,2,0,0.4)");

        bar3.name("未解决")
                .data(arr3)
                .itemStyle().normal()
                .shadowColor("rgba(1,0,0,0.4)");

        list.add(bar1);
        list.add(bar2);
        list.add(bar3);

        Tooltip tooltip = new Tooltip();
        tooltip.trigger(Trigger.axis);

        AxisPointer axisPointer = new AxisPointer();
        axisPointer.type(PointerType.line);
        tooltip.axisPointer(axisPointer);
        option.tooltip(tooltip);

        option.setSeries(list);
        return option;
    }

    /**
     * Same layout for head counts per region: getNumber1, getNumber2 and getNumber3 feed the staff
     * total, owner registration and owner verification series in that order, so swapping the
     * getters swaps what each label means.
     */
    public static GsonOption getBarChartOptions3(List<StatisticsNumbersListBean> statisticsPayListBean) {
        GsonOption option = new GsonOption();
        if (statisticsPayListBean == null || statisticsPayListBean.size() == 0) {
            return null;
        }
        String[] arr0 = new String[statisticsPayListBean.size()];
        List<Series> list = new ArrayList<>();
        String[] arr1 = new String[statisticsPayListBean.size()];
        String[] arr2 = new String[statisticsPayListBean.size()];
        String[] arr3 = new String[statisticsPayListBean.size()];
        for (int i=0;i<statisticsPayListBean.size();i++) {
            StatisticsNumbersListBean bean = statisticsPayListBean.get(i);
            String name = bean.getRegionName();
            arr0[i] = name;
            arr1[i] = bean.getNumber1();
            arr2[i] = bean.getNumber2();
            arr3[i] = bean.getNumber3();
        }
        option.legend("总员工数","业主总注册","业主总认证");

        // x 轴
        CategoryAxis categorxAxis = new CategoryAxis();
        categorxAxis.axisLine().onZero(false);
        categorxAxis.boundaryGap(true);
        categorxAxis.data(arr0);
        // Sets the axis type explicitly; the other two bar builders rely on CategoryAxis alone.
        categorxAxis.type(AxisType.category);
        option.xAxis(categorxAxis);

        // y轴
        ValueAxis valueAxis = new ValueAxis();
        option.yAxis(valueAxis);

        Bar bar1 = new Bar();
        Bar bar2 = new Bar();
        Bar bar3 = new Bar();

        bar1.name("总员工数")
                .data(arr1)
                .itemStyle().normal()
                .shadowColor("rgba(0,0,0,0.4)");

        bar2.name("业主总注册")
                .data(arr2)
                .itemStyle().normal()
                .shadowColor("rgba(0,2,0,0.4)");

        bar3.name("业主总认证")
                .data(arr3)
                .itemStyle().normal()
                .shadowColor("rgba(1,0,0,0.4)");

        list.add(bar1);
        list.add(bar2);
        list.add(bar3);

        Tooltip tooltip = new Tooltip();
        tooltip.trigger(Trigger.axis);

        AxisPointer axisPointer = new AxisPointer();
        axisPointer.type(PointerType.line);
        tooltip.axisPointer(axisPointer);
        option.tooltip(tooltip);

        option.setSeries(list);
        return option;
    }
}
