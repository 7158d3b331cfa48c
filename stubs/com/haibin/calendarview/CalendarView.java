// Stand-in for the haibin CalendarView library: a month grid where a tap picks the start and the next tap the end of a range.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends View {

    public interface OnCalendarInterceptListener {
        /** True keeps the day from being picked. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mCurYear;
    private final int mCurMonth;
    private int mYear;
    private int mMonth;
    private Calendar mStart;
    private Calendar mEnd;
    private OnCalendarInterceptListener mInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = mYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = mMonth = now.get(java.util.Calendar.MONTH) + 1;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    /** Shows the month holding this day. */
    public void scrollToCalendar(int year, int month, int day) {
        // This stub ignores day and only changes the month shown, while the library's method also
        // goes to that day.
        mYear = year;
        mMonth = month;
        invalidate();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
        invalidate();
    }

    /** The picked days from start to end, leaving out intercepted ones; just the start while no end is picked. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> list = new ArrayList<>();
        if (mStart == null) {
            return list;
        }
        // The library returns an empty list until an end is picked, so the start-only result here
        // differs from it.
        Calendar end = mEnd == null ? mStart : mEnd;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mStart.getYear(), mStart.getMonth() - 1, mStart.getDay());
        Calendar day = mStart;
        while (day.compareTo(end) <= 0) {
            if (!isIntercepted(day)) {
                list.add(day);
            }
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
            day = new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return list;
    }

    private boolean isIntercepted(Calendar day) {
        return mInterceptListener != null && mInterceptListener.onCalendarIntercept(day);
    }

    private boolean isSelected(Calendar day) {
        return mStart != null && (mEnd == null ? day.equals(mStart)
                : day.compareTo(mStart) >= 0 && day.compareTo(mEnd) <= 0);
    }

    /** Column of the month's first day (0 = Sunday) and the number of days in the month. */
    private int[] monthShape() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return new int[]{c.get(java.util.Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A week-name row and six week rows of square cells.
        setMeasuredDimension(width, resolveSize(width / 7 * 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        float textY = cellH / 2 + mPaint.getTextSize() / 3;
        mPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellW * (i + 0.5f), textY, mPaint);
        }
        int[] shape = monthShape();
        for (int d = 1; d <= shape[1]; d++) {
            int cell = shape[0] + d - 1;
            float cx = cellW * (cell % 7 + 0.5f);
            float top = cellH * (cell / 7 + 1);
            Calendar day = new Calendar(mYear, mMonth, d);
            if (isSelected(day) && !isIntercepted(day)) {
                mPaint.setColor(Color.rgb(0x3F, 0x9B, 0xF5));
                canvas.drawCircle(cx, top + cellH / 2, Math.min(cellW, cellH) * 0.4f, mPaint);
                mPaint.setColor(Color.WHITE);
            } else {
                mPaint.setColor(isIntercepted(day) ? Color.LTGRAY : Color.DKGRAY);
            }
            canvas.drawText(String.valueOf(d), cx, top + textY, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here, so only scrollToCalendar changes the month; the library's
        // pager also lets the user swipe to other months.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return true;
        }
        int col = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
        int[] shape = monthShape();
        int d = row * 7 + col - shape[0] + 1;
        if (row < 0 || col > 6 || d < 1 || d > shape[1]) {
            return true;
        }
        Calendar day = new Calendar(mYear, mMonth, d);
        if (isIntercepted(day)) {
            mInterceptListener.onCalendarInterceptClick(day, true);
            return true;
        }
        if (mStart == null || mEnd != null || day.compareTo(mStart) < 0) {
            mStart = day;
            mEnd = null;
        } else {
            mEnd = day;
        }
        invalidate();
        return true;
    }
}
