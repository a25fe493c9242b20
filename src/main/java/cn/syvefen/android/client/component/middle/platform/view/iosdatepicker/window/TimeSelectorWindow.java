/*
 * Shows a TimeSelectorView in a full-width popup at the bottom of the screen. The setters only
 * store values. init inflates the content, applies type, end time and start time, and configures
 * the popup, so it must run after the setters and before show. show dims the activity and
 * onDismiss restores it. The OK button is the only path by which the picker listener learns the
 * chosen time.
 */
package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.window;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.CitySelectorWindow;
import cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.TimePickerView;

import com.syvefen.android.client.component.middle.platform.R;

/**
 * Bottom popup with a title, an OK button and a TimeSelectorView, like CitySelectorWindow: the
 * activity is dimmed while it shows, and OK hands the chosen time to the picker listener.
 */
public class TimeSelectorWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    private final Activity context;
    private final String title;
    private final TimePickerView.Type type;
    private TimeSelectorView selectorView;
    /**
     * Called only from the OK button; it is not passed to the selector view, so wheel changes
     * alone do not reach it.
     */
    private TimePickerView.OnTimeChangedListener pickerListener;
    /**
     * 0 means no end time, so the year wheel ends at the current year.
     */
    private long endTime;

    public TimeSelectorWindow(Activity context) {
        this(context, null, TimePickerView.Type.YEAR_MONTH_DAY);
    }

    public TimeSelectorWindow(Activity context, String title, TimePickerView.Type type) {
        super(context);
        this.context = context;
        this.title = title;
        this.type = type;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPickerListener(TimePickerView.OnTimeChangedListener pickerListener) {
        this.pickerListener = pickerListener;
    }

    /**
     * Call before show. Month 0-based, as in Calendar.
     */
    public void init(int year, int month, int day, int hour, int minute) {
        View content = LayoutInflater.from(context).inflate(R.layout.popup_time_selector, null);
        TextView titleView = content.findViewById(R.id.tvTitle);
        // A null title keeps the layout's own title text.
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        selectorView = content.findViewById(R.id.time_selector_view);
        // Replaces the selector's default picker before any end time or time is set, since setType
        // builds a new picker.
        selectorView.setType(type);
        // Set before init so that setTime builds the year wheel up to the end year.
        if (endTime > 0) {
            selectorView.setEndTime(endTime);
        }
        selectorView.init(year, month, day, hour, minute);
        content.findViewById(R.id.time_selector_ok).setOnClickListener(v -> {
            // Dismissing first restores the activity brightness through onDismiss before the
            // listener runs.
            dismiss();
            if (pickerListener != null) {
                TimePickerView picker = selectorView.getPickerView();
                pickerListener.onTimeChanged(picker.getYear(), picker.getMonth(), picker.getDay(),
                        picker.getHour(), picker.getMinute());
            }
        });
        setContentView(content);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // A fully transparent drawable leaves the inflated layout as all that is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The window listens to its own dismissal, so every way of closing restores the
        // brightness.
        super.setOnDismissListener(this);
    }

    public void show(View anchor) {
        // Dims the activity to half before showing; any dismissal brings it back to 1.
        CitySelectorWindow.backgroundAlpha(context, 0.5f);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDismiss() {
        CitySelectorWindow.backgroundAlpha(context, 1f);
    }
}
