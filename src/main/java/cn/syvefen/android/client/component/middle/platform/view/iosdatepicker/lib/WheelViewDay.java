package cn.syvefen.android.client.component.middle.platform.view.iosdatepicker.lib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The day wheel of the time picker; a WheelView whose text comes from the day adapter.
 */
public class WheelViewDay extends WheelView {

    public WheelViewDay(Context context) {
        super(context);
    }

    public WheelViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelViewDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
