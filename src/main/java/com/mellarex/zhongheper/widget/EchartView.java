/*
 * Loads the chart page from a raw resource with the asset folder as base, then draws charts by
 * passing a GsonOption's JSON to the page's loadEcharts function.
 */
package com.mellarex.zhongheper.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.abel533.echarts.json.GsonOption;
import com.mellarex.zhongheper.R;
import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 内容：显示 ECharts 配置的图表。加载本地页面 res/raw/echart_view.html（引入 assets 里的 echarts.min.js），
 * 页面加载完(onPageFinished)后用 refreshEchartsWithOption 传入配置绘制
 */
public class EchartView extends WebView {

    public EchartView(Context context) {
        this(context, null);
    }

    public EchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // The asset base lets the page's relative script reference resolve.
        loadDataWithBaseURL("file:///android_asset/", readPage(context), "text/html", "utf-8", null);
    }

    private static String readPage(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.echart_view)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure yields an empty page, so later loadEcharts calls have no function to
            // reach.
            return "";
        }
    }

    /**
     * 用新的配置重绘图表；option 为空（无数据）时不变
     */
    public void refreshEchartsWithOption(GsonOption option) {
        if (option == null) {
            return;
        }
        // option.toString() supplies the JSON text inlined as the argument; the null callback
        // discards any result.
        evaluateJavascript("loadEcharts(" + option.toString() + ")", null);
    }
}
