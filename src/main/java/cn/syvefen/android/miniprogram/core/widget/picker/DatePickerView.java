/*
 * Inflates its layout binding into itself, returns that binding's three wheels from the base class
 * getters, and then calls linkWheels. The order matters: linkWheels reads the wheels through those
 * getters, so the binding must be in place first. Hiding month or day hides the wheel together
 * with its label.
 */
package cn.syvefen.android.miniprogram.core.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import cn.syvefen.android.miniprogram.core.widget.picker.base.BaseDatePickerView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.DayWheelView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.MonthWheelView;
import cn.syvefen.android.miniprogram.core.widget.picker.ex.YearWheelView;
import cn.syvefen.android.miniprogram.databinding.LayoutDatePickerViewBinding;

/** The year / month / day picker of layout_date_picker_view; month and day can be hidden. */
public class DatePickerView extends BaseDatePickerView {
    private final LayoutDatePickerViewBinding binding;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true adds the inflated views as children of this picker.
        binding = LayoutDatePickerViewBinding.inflate(LayoutInflater.from(context), this, true);
        linkWheels();
    }

    @Override
    public YearWheelView getYearWv() {
        return binding.wvYear;
    }

    @Override
    public MonthWheelView getMonthWv() {
        return binding.wvMonth;
    }

    @Override
    public DayWheelView getDayWv() {
        return binding.wvDay;
    }

    public void hideDayItem() {
        // Only the views are hidden; the day wheel keeps its selection and still follows year and
        // month changes.
        binding.wvDay.setVisibility(View.GONE);
        binding.tvDay.setVisibility(View.GONE);
    }

    public void hideMonthItem() {
        binding.wvMonth.setVisibility(View.GONE);
        binding.tvMonth.setVisibility(View.GONE);
    }
}
