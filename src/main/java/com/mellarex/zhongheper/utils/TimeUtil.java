/*
 * Shifts a yyyy-MM-dd day string by whole months and formats today the same way, using a fresh
 * SimpleDateFormat per call.
 */
package com.mellarex.zhongheper.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Days as "yyyy-MM-dd".
 */
public class TimeUtil {

    /**
     * Used for both parsing and output, so results round-trip.
     */
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    public static String getNowDay(Context context) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    public static String getMonthBefore(String day) {
        return addMonths(day, -1);
    }

    public static String getMonthAfter(String day) {
        return addMonths(day, 1);
    }

    private static String addMonths(String day, int months) {
        SimpleDateFormat format = new SimpleDateFormat(DAY_FORMAT, Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(day));
        } catch (ParseException e) {
            // Text that does not parse comes back unchanged.
            return day;
        }
        // Calendar clamps the day: day 31 moved into a 30-day month becomes day 30.
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }
}
