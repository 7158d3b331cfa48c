/*
 * Lets the user pick a range of non-weekend days on a month calendar and hands the picked days to
 * a listener. A year-month-day string holds the month being shown. The before and after arrows
 * step it one month back or forward through TimeUtil, scroll the calendar to it and refresh the
 * header. Submit passes the calendar's selected range to the listener, or shows a toast when
 * nothing is picked. An intercept listener keeps weekend days from being selected.
 */
package com.mellarex.zhongheper.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.mellarex.zhongheper.R;
import com.mellarex.zhongheper.utils.TimeUtil;

import java.util.List;

public class DateSelectDialog extends Dialog {
    private final Context mContext;
    private TextView tvDate;
    /**
     * Final and set only in the constructor; when it is null, submit does nothing beyond its
     * empty-selection check.
     */
    private final OnTimeSelectListener mListener;
    private CalendarView mCalendarView;
    /**
     * The day being shown, in year-month-day form and split on "-". TimeUtil.getNowDay seeds it
     * and each arrow tap replaces it.
     */
    private String nowDay;

    public DateSelectDialog(@NonNull Context context, OnTimeSelectListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    private void initDialog() {
        setContentView(R.layout.dialog_date_select);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mCalendarView.getCurYear();
        mCalendarView.getCurMonth();
        nowDay = TimeUtil.getNowDay(mContext);

        ImageView ivBefore = (ImageView) findViewById(R.id.iv_before);
        ImageView ivAfter = (ImageView) findViewById(R.id.iv_after);
        TextView submit = (TextView) findViewById(R.id.submit);
        tvDate = (TextView) findViewById(R.id.tv_date);
        final String[] sppp = nowDay.split("-");
        // Integer.valueOf drops leading zeros, so a month part of "03" shows as 3; the header
        // shows only the year and month.
        tvDate.setText(Integer.valueOf(sppp[0]) + "-" + Integer.valueOf(sppp[1]));
        ivBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is split into three parts that are each parsed, so getMonthBefore
                // must keep the numeric year-month-day form, or the indexing or the parsing
                // throws.
                nowDay = TimeUtil.getMonthBefore(nowDay);
                String[] split = nowDay.split("-");
                // scrollToCalendar takes a year, month and day and moves the view to that month.
                mCalendarView.scrollToCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                tvDate.setText(Integer.valueOf(split[0]) + "-" + Integer.valueOf(split[1]));
            }
        });
        ivAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDay = TimeUtil.getMonthAfter(nowDay);
                String[] split = nowDay.split("-");
                mCalendarView.scrollToCalendar(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]));
                tvDate.setText(Integer.valueOf(split[0]) + "-" + Integer.valueOf(split[1]));
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The range comes from the calendar's own selection. Submit leaves the dialog
                // open, so closing it is up to the listener.
                List<Calendar> calendars = mCalendarView.getSelectCalendarRange();
                if (calendars == null || calendars.size() == 0) {
                    Toast.makeText(mContext, "请先选择日期", Toast.LENGTH_SHORT).show();
                } else {
                    if (mListener != null) {
                        mListener.OnSelected(calendars);
                    }
                }
            }
        });
        //周末禁用
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                // Returns true for weekend days, which the calendar then treats as intercepted and
                // does not select.
                return calendar.isWeekend();
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });

    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    public interface OnTimeSelectListener {
        void OnSelected(List<Calendar> list);
    }
}
