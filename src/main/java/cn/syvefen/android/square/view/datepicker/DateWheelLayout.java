/*
 * Keeps three wheels in step with a date range. setRange stores the bounds, moves the selection
 * into them and fills the years. Filling the years fills the months, and filling the months fills
 * the days, so each wheel is rebuilt from the one above it. When a wheel reports a selection,
 * onWheelSelected stores the value and refills only the wheels below it, clamping their selections
 * to the new lists. After setRange the selected fields hold values inside the range; setDateMode
 * only hides wheels, and hidden wheels are still filled and clamped.
 */
package cn.syvefen.android.square.view.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.syvefen.android.square.databinding.CSqLayoutWheelPickerDateBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels limited to a date range. The date mode picks which wheels show:
 * MODE_YEAR_MONTH_DAY (0), MODE_YEAR_MONTH (1), MODE_MONTH_DAY (2). Changing the year narrows the
 * months to the range, and changing the month narrows the days.
 */
public class DateWheelLayout extends LinearLayout implements WheelView.OnWheelChangedListener {

    public static final int MODE_YEAR_MONTH_DAY = 0;
    public static final int MODE_YEAR_MONTH = 1;
    public static final int MODE_MONTH_DAY = 2;

    private final CSqLayoutWheelPickerDateBinding binding;
    /**
     * Null until setRange is called; onWheelSelected ignores events until then.
     */
    private DateEntity startValue;
    private DateEntity endValue;
    /**
     * These fields are clamped by each fill step, so they match the values the wheels offer.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching, then added with explicit params, so the root fills the width
        // and wraps its height.
        binding = CSqLayoutWheelPickerDateBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // All three wheels report to this one listener, which tells them apart by identity.
        binding.wheelPickerDateYearWheel.setOnWheelChangedListener(this);
        binding.wheelPickerDateMonthWheel.setOnWheelChangedListener(this);
        binding.wheelPickerDateDayWheel.setOnWheelChangedListener(this);
    }

    public WheelView getYearWheelView() {
        return binding.wheelPickerDateYearWheel;
    }

    public WheelView getMonthWheelView() {
        return binding.wheelPickerDateMonthWheel;
    }

    public WheelView getDayWheelView() {
        return binding.wheelPickerDateDayWheel;
    }

    public void setDateMode(int dateMode) {
        // e.g. MODE_YEAR_MONTH (1) shows the year and hides the day; the month wheel is never
        // hidden, and any other value shows all three.
        boolean year = dateMode != MODE_MONTH_DAY;
        boolean day = dateMode != MODE_YEAR_MONTH;
        binding.wheelPickerDateYearWheel.setVisibility(year ? View.VISIBLE : View.GONE);
        binding.wheelPickerDateYearLabel.setVisibility(year ? View.VISIBLE : View.GONE);
        binding.wheelPickerDateDayWheel.setVisibility(day ? View.VISIBLE : View.GONE);
        binding.wheelPickerDateDayLabel.setVisibility(day ? View.VISIBLE : View.GONE);
    }

    public void setDateLabel(CharSequence year, CharSequence month, CharSequence day) {
        binding.wheelPickerDateYearLabel.setText(year);
        binding.wheelPickerDateMonthLabel.setText(month);
        binding.wheelPickerDateDayLabel.setText(day);
    }

    /**
     * Limits the wheels to start..end (swapped if given the wrong way round) and selects
     * defaultValue, moved into the range when it lies outside.
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        // Dates are compared by their yyyymmdd number.
        if (startValue.toValue() > endValue.toValue()) {
            DateEntity t = startValue;
            startValue = endValue;
            endValue = t;
        }
        this.startValue = startValue;
        this.endValue = endValue;
        // With no default, the end date is selected.
        DateEntity value = defaultValue == null ? endValue : defaultValue;
        // e.g. range 20230310..20240115 and default 20220601 selects 20230310.
        if (value.toValue() < startValue.toValue()) value = startValue;
        if (value.toValue() > endValue.toValue()) value = endValue;
        selectedYear = value.getYear();
        selectedMonth = value.getMonth();
        selectedDay = value.getDay();
        fillYears();
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    private void fillYears() {
        List<Integer> years = new ArrayList<>();
        for (int y = startValue.getYear(); y <= endValue.getYear(); y++) years.add(y);
        binding.wheelPickerDateYearWheel.setData(years);
        binding.wheelPickerDateYearWheel.setDefaultValue(selectedYear);
        fillMonths();
    }

    private void fillMonths() {
        // Months are limited only in the boundary years; e.g. start 2023-03 and end 2024-01 give
        // 3..12 in 2023, 1..1 in 2024, and 1..12 in any year between.
        int min = selectedYear == startValue.getYear() ? startValue.getMonth() : 1;
        int max = selectedYear == endValue.getYear() ? endValue.getMonth() : 12;
        // Clamps the kept month into the new list; e.g. month 11 becomes 1 on moving to 2024 in
        // the range above.
        selectedMonth = Math.max(min, Math.min(selectedMonth, max));
        List<Integer> months = new ArrayList<>();
        for (int m = min; m <= max; m++) months.add(m);
        binding.wheelPickerDateMonthWheel.setData(months);
        binding.wheelPickerDateMonthWheel.setDefaultValue(selectedMonth);
        fillDays();
    }

    private void fillDays() {
        boolean startMonth = selectedYear == startValue.getYear() && selectedMonth == startValue.getMonth();
        boolean endMonth = selectedYear == endValue.getYear() && selectedMonth == endValue.getMonth();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields so the calendar holds exactly the first of the
        // selected month; Calendar months are 0-based, hence the -1.
        calendar.clear();
        calendar.set(selectedYear, selectedMonth - 1, 1);
        int min = startMonth ? startValue.getDay() : 1;
        // getActualMaximum gives the real month length, e.g. 29 for February 2024 and 30 for
        // April.
        int max = endMonth ? endValue.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // e.g. day 31 becomes 30 on moving to April.
        selectedDay = Math.max(min, Math.min(selectedDay, max));
        List<Integer> days = new ArrayList<>();
        for (int d = min; d <= max; d++) days.add(d);
        binding.wheelPickerDateDayWheel.setData(days);
        binding.wheelPickerDateDayWheel.setDefaultValue(selectedDay);
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        Object item = view.getCurrentItem();
        // Skips items that are not Integers, and any event that comes before setRange has set the
        // bounds.
        if (!(item instanceof Integer) || startValue == null) return;
        int value = (Integer) item;
        if (view == binding.wheelPickerDateYearWheel) {
            selectedYear = value;
            // A new year refills the months, which in turn refills the days.
            fillMonths();
        } else if (view == binding.wheelPickerDateMonthWheel) {
            selectedMonth = value;
            fillDays();
        } else {
            // A day change affects no other wheel.
            selectedDay = value;
        }
    }
}
