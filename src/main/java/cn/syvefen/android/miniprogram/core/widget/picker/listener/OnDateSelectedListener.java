/*
 * Callback for a date picker, receiving the picker, the chosen year, month and day as ints, and a
 * Date that may be null.
 */
package cn.syvefen.android.miniprogram.core.widget.picker.listener;

import androidx.annotation.Nullable;

import cn.syvefen.android.miniprogram.core.widget.picker.base.BaseDatePickerView;

import java.util.Date;

public interface OnDateSelectedListener {
    void onDateSelected(
            BaseDatePickerView picker,
            int year,
            int month,
            int day,
            @Nullable Date selectedDate
    );
}
