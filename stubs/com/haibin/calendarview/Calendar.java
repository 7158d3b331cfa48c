// Stand-in for the haibin CalendarView library: one day of the calendar.
package com.haibin.calendarview;

public class Calendar implements Comparable<Calendar> {

    private final int mYear;
    private final int mMonth;
    private final int mDay;

    /** month is 1-based, as shown to people. */
    public Calendar(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public boolean isWeekend() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, mDay);
        int week = c.get(java.util.Calendar.DAY_OF_WEEK);
        return week == java.util.Calendar.SATURDAY || week == java.util.Calendar.SUNDAY;
    }

    @Override
    public int compareTo(Calendar o) {
        return (mYear * 10000 + mMonth * 100 + mDay) - (o.mYear * 10000 + o.mMonth * 100 + o.mDay);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Calendar && compareTo((Calendar) o) == 0;
    }

    @Override
    public int hashCode() {
        return mYear * 10000 + mMonth * 100 + mDay;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", mYear, mMonth, mDay);
    }
}
