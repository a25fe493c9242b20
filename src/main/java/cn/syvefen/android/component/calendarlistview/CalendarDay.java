package cn.syvefen.android.component.calendarlistview;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A day of the calendar list: year, zero-based month (as in java.util.Calendar) and day of month.
 */
public class CalendarDay implements Serializable {

    public int year;
    public int month;
    public int day;

    public CalendarDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
