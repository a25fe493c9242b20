/*
 * Wheel adapter whose items show the index itself instead of minValue plus index.
 */
package cn.syvefen.android.client.component.middle.platform.view.adapter;

/**
 * Numeric Wheel adapter that shows the index itself.
 */
public class NumericWheelAdapterDay extends NumericWheelAdapter {
    public NumericWheelAdapterDay(int minValue, int maxValue, String format) {
        super(minValue, maxValue, format);
    }

    @Override
    public Object getItem(int index) {
        // There is no range check: index 3 with format "%02d" gives "03" even past getItemsCount.
        return format != null ? String.format(format, index) : String.valueOf(index);
    }
}
