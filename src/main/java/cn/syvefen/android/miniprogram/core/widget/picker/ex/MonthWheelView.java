/*
 * Shows the months 1 to 12 as a wheel where position p holds month p + 1, so converting a month to
 * a position always means subtracting one. The wheel starts on the current month and reads back 1
 * when it reports no selected item.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.ex;

import android.content.Context;
import android.util.AttributeSet;

import cn.syvefen.android.miniprogram.core.widget.picker.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** A wheel of the months 1 to 12. */
public class MonthWheelView extends WheelView<Integer> {

    public MonthWheelView(Context context) {
        this(context, null);
    }

    public MonthWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<Integer> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(month);
        }
        setData(months);
        // Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
        setSelectedMonth(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public int getSelectedMonth() {
        Integer month = getSelectedItemData();
        return month == null ? 1 : month;
    }

    public void setSelectedMonth(int month) {
        if (month >= 1 && month <= 12) {
            setSelectedItemPosition(month - 1);
        }
    }
}
