package cn.syvefen.android.client.component.middle.platform.view.adapter;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    protected int minValue;
    protected int maxValue;

    // format
    protected String format;

    /**
     * Constructor
     *
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format   the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public Object getItem(int index) {
        // Position maps to minValue + index: with min 1, max 12 and format "%02d", index 0 gives
        // "01".
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : String.valueOf(value);
        }
        // Out-of-range positions yield "0" rather than null.
        return String.valueOf(DEFAULT_MIN_VALUE);
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 1 to 12 gives 12 items. If maxValue is below minValue the
        // count is zero or negative, and getItem always falls back.
        return maxValue - minValue + 1;
    }

    /**
     * Returns the parsed number, not its position. A value with one trailing character, such as
     * "12h", is retried without it. Null or any other text gives -1.
     */
    @Override
    public int indexOf(Object o) {
        String s = "";
        try {
            s = o.toString();
            return Integer.parseInt(s);
        } catch (Exception e) {
            try {
                s = s.substring(0, s.length() - 1);
                return Integer.parseInt(s);
            } catch (Exception e2) {
                return -1;
            }
        }


    }
}
