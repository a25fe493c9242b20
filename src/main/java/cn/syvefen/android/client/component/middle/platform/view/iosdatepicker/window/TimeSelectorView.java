package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.TimePickerView;

/**
 * A view holding a TimePickerView (year, month and day unless another type is set). After init
 * the picker shows the given time; every change goes to the picker listener.
 */
public class TimeSelectorView extends FrameLayout {

    private TimePickerView pickerView;
    private TimePickerView.OnTimeChangedListener pickerListener;
    private long endTime;

    public TimeSelectorView(@NonNull Context context) {
        super(context);
        setType(TimePickerView.Type.YEAR_MONTH_DAY);
    }

    public TimeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setType(TimePickerView.Type.YEAR_MONTH_DAY);
    }

    public TimeSelectorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(TimePickerView.Type.YEAR_MONTH_DAY);
    }

    /**
     * Replaces the picker with one of the type; call before init.
     */
    public void setType(TimePickerView.Type type) {
        removeAllViews();
        pickerView = new TimePickerView(getContext(), this, type);
        pickerView.setOnTimeChangedListener(pickerListener);
        if (endTime > 0) {
            pickerView.setEndTime(endTime);
        }
        pickerView.show();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
        pickerView.setEndTime(endTime);
    }

    /**
     * Month 0-based, as in Calendar.
     */
    public void init(int year, int month, int day, int hour, int minute) {
        pickerView.setTime(year, month, day, hour, minute);
    }

    public void setPickerListener(TimePickerView.OnTimeChangedListener pickerListener) {
        this.pickerListener = pickerListener;
        pickerView.setOnTimeChangedListener(pickerListener);
    }

    public TimePickerView getPickerView() {
        return pickerView;
    }
}
