/*
 * Builds a five-wheel date and time picker inside a BasePickerView container and turns wheel
 * positions into calendar values: year is 1900 plus the year index, month is the month index (0 to
 * 11, shown 01 to 12), day is the day index plus one, and hour and minute are their indexes.
 * setTime fills all adapters and positions, so it must come before the getters return meaningful
 * values. setEndTime only widens the year range used by the next setTime. When the year or month
 * wheel settles, the day wheel is first rebuilt for that month, and every settled wheel then
 * reports all five values to the listener.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.syvefen.android.client.component.middle.platform.view.adapter.NumericWheelAdapter;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib.WheelView;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib.WheelViewDay;

import com.syvefen.android.client.component.middle.platform.R;

import java.util.Calendar;

/**
 * Date and time picker of year, month, day, hour and minute wheels (pickerview_time), the type
 * choosing which are shown. Months are 0-based as in Calendar. The year wheel runs from 1900 to
 * this year, or to the year of the end time once one is set; the day wheel follows the chosen
 * month. Every change is reported to the listener.
 */
public class TimePickerView extends BasePickerView {

    /**
     * Only wheel visibility depends on the type: hidden wheels still hold values and still go into
     * every report.
     */
    public enum Type {
        /** Year, month, day, hour and minute. */
        ALL,
        /** Year, month and day. */
        YEAR_MONTH_DAY,
        /** Year, month, day and hour. */
        DAY_HOUR
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int year, int month, int day, int hour, int minute);
    }

    private static final int START_YEAR = 1900;

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelViewDay wvDay;
    private final WheelView wvHour;
    private final WheelView wvMinute;
    /**
     * Upper bound of the year wheel, starting at the current year; only setTime reads it.
     */
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private OnTimeChangedListener listener;

    public TimePickerView(Context context, ViewGroup rootViewGroup, Type type) {
        super(context, rootViewGroup);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        wvYear = (WheelView) findViewById(R.id.year);
        wvMonth = (WheelView) findViewById(R.id.month);
        wvDay = (WheelViewDay) findViewById(R.id.day);
        wvHour = (WheelView) findViewById(R.id.hour);
        wvMinute = (WheelView) findViewById(R.id.min);
        // The hour wheel shows for ALL and DAY_HOUR, and the minute wheel only for ALL.
        wvHour.setVisibility(type == Type.YEAR_MONTH_DAY ? View.GONE : View.VISIBLE);
        wvMinute.setVisibility(type == Type.ALL ? View.VISIBLE : View.GONE);
        wvYear.setLabel("年");
        wvMonth.setLabel("月");
        wvDay.setLabel("日");
        wvHour.setLabel("时");
        wvMinute.setLabel("分");
        // Non-cyclic, so dragging stops at the first and last item instead of wrapping, e.g. from
        // 12 back to 01.
        for (WheelView wheel : new WheelView[]{wvYear, wvMonth, wvDay, wvHour, wvMinute}) {
            wheel.setCyclic(false);
        }
        // The day count depends on year and month, so the day wheel is rebuilt before the listener
        // reads getDay(); a 31 chosen earlier becomes 28 or 29 when February is picked.
        wvYear.addOnItemSelectedListener(index -> {
            updateDays();
            notifyChanged();
        });
        wvMonth.addOnItemSelectedListener(index -> {
            updateDays();
            notifyChanged();
        });
        // Day, hour and minute changes affect no other wheel, so these wheels only report.
        OnItemSelectedListener changed = index -> notifyChanged();
        wvDay.addOnItemSelectedListener(changed);
        wvHour.addOnItemSelectedListener(changed);
        wvMinute.addOnItemSelectedListener(changed);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The year wheel ends at the year of this time (milliseconds).
     */
    public void setEndTime(long endTimeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTimeMillis);
        // Years before 1900 are raised to 1900 so the year wheel never ends before it starts; the
        // new end appears only after the next setTime rebuilds the adapter.
        endYear = Math.max(START_YEAR, calendar.get(Calendar.YEAR));
    }

    public void setTime(int year, int month, int day, int hour, int minute) {
        // The given year always lies on the wheel: with endYear 2024 and year 2030 the wheel runs
        // from 1900 to 2030, and the index is 2030 - 1900 = 130.
        int maxYear = Math.max(endYear, year);
        wvYear.setAdapter(new NumericWheelAdapter(START_YEAR, maxYear, null));
        wvYear.setCurrentItem(year - START_YEAR);
        wvMonth.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        // The 0-based month is the index into 01..12, so month 0 shows 01.
        wvMonth.setCurrentItem(month);
        // Must run after year and month are set, since updateDays reads both from the wheels; the
        // day index is set afterwards so it is clamped to the new day count. setCurrentItem never
        // notifies, so setTime reports nothing to the listener.
        updateDays();
        wvDay.setCurrentItem(day - 1);
        wvHour.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        wvHour.setCurrentItem(hour);
        wvMinute.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        wvMinute.setCurrentItem(minute);
    }

    public int getYear() {
        return START_YEAR + wvYear.getCurrentItem();
    }

    public int getMonth() {
        return wvMonth.getCurrentItem();
    }

    public int getDay() {
        return wvDay.getCurrentItem() + 1;
    }

    public int getHour() {
        return wvHour.getCurrentItem();
    }

    public int getMinute() {
        return wvMinute.getCurrentItem();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth(), 1);
        // clear() drops the current time so only year, month and day 1 are set; e.g. 2023 with
        // month 1 gives 28, and 2024 with month 1 gives 29.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int current = wvDay.getCurrentItem();
        wvDay.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
        // Keeps the chosen day when it still exists, else moves to the month's last day: index 30
        // (the 31st) in a 30-day month becomes 29.
        wvDay.setCurrentItem(Math.min(current, days - 1));
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onTimeChanged(getYear(), getMonth(), getDay(), getHour(), getMinute());
        }
    }
}
