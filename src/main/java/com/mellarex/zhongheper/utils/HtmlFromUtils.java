/*
 * Sets a TextView from HTML through Html.fromHtml, clearing it for null or empty input.
 */
package com.mellarex.zhongheper.utils;

import android.app.Activity;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows notice HTML in a TextView.
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(Activity activity, TextView textView, String html) {
        if (StringUtil.isNull(html)) {
            // Empty text replaces any earlier content.
            textView.setText("");
            return;
        }
        textView.setText(Html.fromHtml(html));
    }
}
