/*
 * Keeps a year and a month, starting from today's, and rebuilds its list 1..n whenever either is
 * set, where n comes from Calendar for that month. The selected day carries over, cut down to the
 * new month's last day.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A wheel of the days of the set year and month (28 to 31 of them). */
public class DayWheelView extends WheelView<Integer> {
    private int year;
    private int month;

    public DayWheelView(Context context) {
        this(context, null);
    }

    public DayWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to store 1 to 12.
        month = now.get(Calendar.MONTH) + 1;
        updateDays();
        setSelectedDay(now.get(Calendar.DAY_OF_MONTH));
    }

    public void setYear(int year) {
        this.year = year;
        updateDays();
    }

    public void setMonth(int month) {
        this.month = month;
        updateDays();
    }

    public int getSelectedDay() {
        Integer day = getSelectedItemData();
        // 1 when the list is empty.
        return day == null ? 1 : day;
    }

    public void setSelectedDay(int day) {
        // Day d sits at position d - 1; days outside the list are ignored.
        if (day >= 1 && day <= getData().size()) {
            setSelectedItemPosition(day - 1);
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's fields so only the year and month set below count.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Read before setData replaces the list.
        int selected = getSelectedItemData() == null ? 1 : getSelectedItemData();
        List<Integer> days = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            days.add(day);
        }
        setData(days);
        // With day 31 selected, switching to a 30-day month selects 30, at position 29.
        setSelectedItemPosition(Math.min(selected, count) - 1);
    }
}
