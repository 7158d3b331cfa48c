/*
 * Shows a bottom-sheet dialog with five NumberPickers (year, month, day, hour, minute) and keeps
 * the selection inside the begin–end window parsed at construction. On confirm it passes the
 * choice, formatted as yyyy-MM-dd HH:mm, to the ResultHandler. Each wheel change rebuilds
 * mSelected from all five wheels. refresh then clamps the selection and narrows each wheel's range
 * to what the window still allows at the chosen year, month, day and hour. show sets the initial
 * time; showSpecificTime and setIsLoop can be called before or after it.
 */
package com.mellarex.zhongheper.widget.timePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.mellarex.zhongheper.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 内容：年月日(时分)滚轮选择框，只能选 [开始时间, 结束时间] 之内的时间；
 * 结果总以 "yyyy-MM-dd HH:mm" 交给 ResultHandler
 */
public class CustomDatePicker implements NumberPicker.OnValueChangeListener {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private Dialog mDialog;
    private ResultHandler mHandler;
    /**
     * Window bounds. mBegin's seconds and milliseconds are cleared, which matters when parse falls
     * back to the current time: a selection built from the wheels has 0 seconds and would
     * otherwise count as earlier than its own begin minute.
     */
    private Calendar mBegin = Calendar.getInstance(), mEnd = Calendar.getInstance();
    private Calendar mSelected = Calendar.getInstance();
    private NumberPicker mYearPv, mMonthPv, mDayPv, mHourPv, mMinutePv;
    private View mTimeLayout;
    private boolean mLoop = true;
    private boolean mSpecificTime = true;

    /**
     * @param beginTime 可选的最早时间 "yyyy-MM-dd HH:mm"
     * @param endTime   可选的最晚时间 "yyyy-MM-dd HH:mm"
     */
    public CustomDatePicker(Context context, ResultHandler handler, String beginTime, String endTime) {
        this.mHandler = handler;
        mBegin.setTime(parse(beginTime));
        mEnd.setTime(parse(endTime));
        mBegin.set(Calendar.SECOND, 0);
        mBegin.set(Calendar.MILLISECOND, 0);
        initDialog(context);
    }

    /**
     * Strings longer than 10 characters after trimming are read with hours and minutes; shorter
     * ones are read as that date at 00:00. Null or unparsable input yields the current time
     * instead of failing.
     */
    private static Date parse(String time) {
        try {
            // Trailing seconds, as in "yyyy-MM-dd HH:mm:ss", are ignored.
            return new SimpleDateFormat(time.trim().length() > 10 ? FORMAT : "yyyy-MM-dd", Locale.CHINA).parse(time.trim());
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    private void initDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_custom_date_picker);
        Window window = mDialog.getWindow();
        // A transparent background, dimming behind and full screen width make the layout's own
        // panel the visible sheet at the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = dm.widthPixels;
        window.setAttributes(p);
        mDialog.setCanceledOnTouchOutside(true);

        mYearPv = (NumberPicker) mDialog.findViewById(R.id.year_pv);
        mMonthPv = (NumberPicker) mDialog.findViewById(R.id.month_pv);
        mDayPv = (NumberPicker) mDialog.findViewById(R.id.day_pv);
        mHourPv = (NumberPicker) mDialog.findViewById(R.id.hour_pv);
        mMinutePv = (NumberPicker) mDialog.findViewById(R.id.minute_pv);
        mTimeLayout = mDialog.findViewById(R.id.time_layout);
        for (NumberPicker picker : new NumberPicker[]{mYearPv, mMonthPv, mDayPv, mHourPv, mMinutePv}) {
            // Blocking descendant focus keeps the pickers' text fields from taking typed input, so
            // values change only by scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(this);
        }
        mDialog.findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.sure_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In date-only mode the time is zeroed and clamped again. For example, with a
                // begin of 09:30 on the chosen day, 00:00 snaps back to 09:30, and that time is
                // what the handler receives.
                if (!mSpecificTime) {
                    mSelected.set(Calendar.HOUR_OF_DAY, 0);
                    mSelected.set(Calendar.MINUTE, 0);
                    clamp();
                }
                mDialog.dismiss();
                if (mHandler != null) {
                    mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(mSelected.getTime()));
                }
            }
        });
    }

    /**
     * 是否显示时和分
     */
    public void showSpecificTime(boolean show) {
        mSpecificTime = show;
        // Only the hour and minute wheels are hidden; they keep their values until confirm zeroes
        // them.
        mTimeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否允许循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        mLoop = isLoop;
        refresh();
    }

    /**
     * @param time 初始选中的时间，"yyyy-MM-dd" 或 "yyyy-MM-dd HH:mm"
     */
    public void show(String time) {
        // The parsed time is clamped into the window by refresh before the wheels show it.
        mSelected.setTime(parse(time));
        refresh();
        mDialog.show();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Day 31 in a shorter month falls back to the month's last day.
        Calendar c = Calendar.getInstance();
        c.clear();
        // The day is first set to 1, so getActualMaximum measures the chosen month and not a month
        // the old day overflowed into. For example, 2018-02 with the day wheel at 31 becomes
        // 2018-02-28.
        c.set(mYearPv.getValue(), mMonthPv.getValue() - 1, 1, mHourPv.getValue(), mMinutePv.getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(mDayPv.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A fresh calendar has no seconds; refresh then clamps it and re-ranges every wheel to
        // match.
        mSelected = c;
        refresh();
    }

    private void clamp() {
        // A selection outside the window snaps to the nearer bound, time included.
        if (mSelected.before(mBegin)) {
            mSelected.setTimeInMillis(mBegin.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /**
     * 按当前选中值收紧各滚轮的范围，使其不超出开始、结束时间
     */
    private void refresh() {
        clamp();
        int y = mSelected.get(Calendar.YEAR), m = mSelected.get(Calendar.MONTH) + 1, d = mSelected.get(Calendar.DAY_OF_MONTH);
        int h = mSelected.get(Calendar.HOUR_OF_DAY);
        // Each flag means the selection is on the window's first or last unit at that level and at
        // every level above it; only then is the next wheel narrowed. Example: with begin
        // 2018-03-15 09:30 and selection 2018-03-20, firstY and firstM hold but firstD does not.
        // Months then start at 3, days at 15, and hours run 0–23.
        boolean firstY = y == mBegin.get(Calendar.YEAR), lastY = y == mEnd.get(Calendar.YEAR);
        boolean firstM = firstY && m == mBegin.get(Calendar.MONTH) + 1, lastM = lastY && m == mEnd.get(Calendar.MONTH) + 1;
        boolean firstD = firstM && d == mBegin.get(Calendar.DAY_OF_MONTH), lastD = lastM && d == mEnd.get(Calendar.DAY_OF_MONTH);
        boolean firstH = firstD && h == mBegin.get(Calendar.HOUR_OF_DAY), lastH = lastD && h == mEnd.get(Calendar.HOUR_OF_DAY);
        set(mYearPv, mBegin.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), y);
        set(mMonthPv, firstY ? mBegin.get(Calendar.MONTH) + 1 : 1, lastY ? mEnd.get(Calendar.MONTH) + 1 : 12, m);
        set(mDayPv, firstM ? mBegin.get(Calendar.DAY_OF_MONTH) : 1,
                lastM ? mEnd.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        set(mHourPv, firstD ? mBegin.get(Calendar.HOUR_OF_DAY) : 0, lastD ? mEnd.get(Calendar.HOUR_OF_DAY) : 23, h);
        set(mMinutePv, firstH ? mBegin.get(Calendar.MINUTE) : 0, lastH ? mEnd.get(Calendar.MINUTE) : 59,
                mSelected.get(Calendar.MINUTE));
    }

    /**
     * Changing min or max lets NumberPicker recompute its own wrap setting from the range size, so
     * mLoop is applied last to take effect.
     */
    private void set(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(mLoop);
    }

    public interface ResultHandler {
        void handle(String time);
    }
}
