/*
 * Wires three wheel subclasses together so that settling the year or the month wheel passes the
 * value to the day wheel, which rebuilds its list of days. Subclasses supply the wheels through
 * the abstract getters and must call linkWheels once those return real wheels. The setters forward
 * to the matching wheels.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.DayWheelView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.MonthWheelView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.YearWheelView;

/**
 * A date picker of year, month and day wheels: choosing a year or a month updates the days the
 * day wheel offers. Subclasses give the wheels from their layout.
 */
public abstract class BaseDatePickerView extends FrameLayout {

    public BaseDatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract YearWheelView getYearWv();

    public abstract MonthWheelView getMonthWv();

    public abstract DayWheelView getDayWv();

    /** Links the wheels; call once the subclass has its wheels. */
    protected void linkWheels() {
        // Replaces any item listener already set on the year and month wheels; the cast gives the
        // lambdas their Integer listener type.
        getYearWv().setOnItemSelectedListener((WheelView.OnItemSelectedListener<Integer>) (wheelView, year, position) ->
                getDayWv().setYear(year));
        getMonthWv().setOnItemSelectedListener((WheelView.OnItemSelectedListener<Integer>) (wheelView, month, position) ->
                getDayWv().setMonth(month));
        // Aligns the day wheel with the current year and month once, since no selection event has
        // happened yet.
        getDayWv().setYear(getYearWv().getSelectedYear());
        getDayWv().setMonth(getMonthWv().getSelectedMonth());
    }

    public void setYearRange(int minYear, int maxYear) {
        getYearWv().setYearRange(minYear, maxYear);
    }

    public void setSelectedMonth(int month) {
        getMonthWv().setSelectedMonth(month);
        // The day wheel is given the month here too, so its day count matches even if no selection
        // event follows.
        getDayWv().setMonth(month);
    }

    public void setSelectedDay(int day) {
        // DayWheelView ignores a day beyond the current month's count.
        getDayWv().setSelectedDay(day);
    }

    public void setLineSpacing(float lineSpacing, boolean isDp) {
        getYearWv().setLineSpacing(lineSpacing, isDp);
        getMonthWv().setLineSpacing(lineSpacing, isDp);
        getDayWv().setLineSpacing(lineSpacing, isDp);
    }

    public void setTextSize(float textSize, boolean isSp) {
        getYearWv().setTextSize(textSize, isSp);
        getMonthWv().setTextSize(textSize, isSp);
        getDayWv().setTextSize(textSize, isSp);
    }
}
