/*
 * Shows each year of an inclusive range as a wheel where position p holds minYear + p. Changing
 * the range rebuilds the list through updateYears and keeps the earlier selection, pulled into the
 * new range. setSelectedYear ignores a year outside the range.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A wheel of years, from minYear to maxYear (1900 to 2100 unless set). */
public class YearWheelView extends WheelView<Integer> {
    private int minYear = 1900;
    private int maxYear = 2100;

    public YearWheelView(Context context) {
        this(context, null);
    }

    public YearWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateYears();
        setSelectedYear(Calendar.getInstance().get(Calendar.YEAR), false, 0);
    }

    public void setYearRange(int minYear, int maxYear) {
        // Bounds given in either order are sorted, so (2030, 2000) gives 2000..2030.
        this.minYear = Math.min(minYear, maxYear);
        this.maxYear = Math.max(minYear, maxYear);
        updateYears();
    }

    public void setMinYear(int minYear) {
        // Raises maxYear as well when the new minimum passes it, so setMinYear(2200) with maxYear
        // 2100 gives 2200..2200.
        setYearRange(minYear, Math.max(minYear, maxYear));
    }

    public void setMaxYear(int maxYear) {
        setYearRange(Math.min(minYear, maxYear), maxYear);
    }

    public int getSelectedYear() {
        Integer year = getSelectedItemData();
        return year == null ? minYear : year;
    }

    public void setSelectedYear(int year, boolean smoothScroll, int duration) {
        if (year < minYear || year > maxYear) {
            return;
        }
        setSelectedItemPosition(year - minYear, smoothScroll, duration);
    }

    private void updateYears() {
        // Read before setData so that the earlier year can be clamped into the new range; for
        // example, 2024 with a new range of 1950..2000 becomes 2000.
        Integer selected = getSelectedItemData();
        List<Integer> years = new ArrayList<>();
        for (int year = minYear; year <= maxYear; year++) {
            years.add(year);
        }
        setData(years);
        if (selected != null) {
            setSelectedYear(Math.max(minYear, Math.min(selected, maxYear)), false, 0);
        }
    }
}
