/*
 * Lays out three equally weighted wheels in a row. setData fills them as separate columns, clears
 * the linkage lists and removes the first two wheels' selection listeners. setLinkageData keeps
 * nested lists and installs listeners, so settling the first wheel reloads the second column and
 * settling the second reloads the third, each jumping to its first item. A null list hides its
 * wheel.
 */
package cn.syvefen.android.miniprogram.core.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Up to three wheels side by side. With setData they are independent columns; with
 * setLinkageData the second and third follow the first (e.g. province, city, county).
 */
public class OptionsPickerView<T> extends LinearLayout {
    private final WheelView<T> optionsWv1;
    private final WheelView<T> optionsWv2;
    private final WheelView<T> optionsWv3;
    /**
     * Second-column lists indexed by first-wheel position; null when the columns are independent.
     */
    private List<List<T>> linkage2;
    /**
     * Third-column lists indexed by first-wheel position, then by second-wheel position.
     */
    private List<List<List<T>>> linkage3;

    public OptionsPickerView(Context context) {
        this(context, null);
    }

    public OptionsPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        optionsWv1 = new WheelView<>(context);
        optionsWv2 = new WheelView<>(context);
        optionsWv3 = new WheelView<>(context);
        // Zero width with weight 1 splits the row evenly among the wheels that are not GONE.
        addView(optionsWv1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(optionsWv2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(optionsWv3, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public WheelView<T> getOptionsWv1() {
        return optionsWv1;
    }

    public WheelView<T> getOptionsWv2() {
        return optionsWv2;
    }

    public WheelView<T> getOptionsWv3() {
        return optionsWv3;
    }

    public void setData(List<T> data1) {
        setData(data1, null, null);
    }

    public void setData(List<T> data1, List<T> data2) {
        setData(data1, data2, null);
    }

    /** Independent columns; a null list hides its wheel. */
    public void setData(List<T> data1, List<T> data2, List<T> data3) {
        linkage2 = null;
        linkage3 = null;
        // Removes listeners from an earlier setLinkageData, so selecting no longer overwrites
        // these columns with the old linked lists.
        optionsWv1.setOnItemSelectedListener(null);
        optionsWv2.setOnItemSelectedListener(null);
        show(optionsWv1, data1);
        show(optionsWv2, data2);
        show(optionsWv3, data3);
    }

    /** Linked columns: data2.get(i) belongs to data1's item i, data3.get(i).get(j) to data2's. */
    public void setLinkageData(List<T> data1, List<List<T>> data2, List<List<List<T>>> data3) {
        linkage2 = data2;
        linkage3 = data3;
        show(optionsWv1, data1);
        // Only visibility is set here; the contents come from updateLinkage2 below.
        optionsWv2.setVisibility(data2 == null ? View.GONE : View.VISIBLE);
        optionsWv3.setVisibility(data3 == null ? View.GONE : View.VISIBLE);
        optionsWv1.setOnItemSelectedListener((wheelView, data, position) -> updateLinkage2(position));
        optionsWv2.setOnItemSelectedListener((wheelView, data, position) ->
                updateLinkage3(optionsWv1.getSelectedItemPosition(), position));
        // Fills columns two and three for the first wheel's current item, since no selection event
        // has fired yet: at position 0 this loads data2.get(0), then data3.get(0).get(0).
        updateLinkage2(optionsWv1.getSelectedItemPosition());
    }

    private void updateLinkage2(int position1) {
        // An out-of-range position, such as data2 being shorter than data1, leaves the second
        // wheel as it was.
        if (linkage2 == null || position1 < 0 || position1 >= linkage2.size()) {
            return;
        }
        optionsWv2.setData(linkage2.get(position1));
        // Jumping to item 0 runs select, which calls the second wheel's listener and so
        // updateLinkage3 with the first wheel's position; the call below repeats it with
        // position1.
        optionsWv2.setSelectedItemPosition(0);
        updateLinkage3(position1, 0);
    }

    private void updateLinkage3(int position1, int position2) {
        if (linkage3 == null || position1 < 0 || position1 >= linkage3.size()) {
            return;
        }
        // The third-column lists for each item of the second column under position1.
        List<List<T>> counties = linkage3.get(position1);
        if (position2 < 0 || position2 >= counties.size()) {
            return;
        }
        optionsWv3.setData(counties.get(position2));
        optionsWv3.setSelectedItemPosition(0);
    }

    private void show(WheelView<T> wheel, List<T> data) {
        wheel.setVisibility(data == null ? View.GONE : View.VISIBLE);
        if (data != null) {
            wheel.setData(data);
        }
    }

    /**
     * Applies to all three wheels, hidden ones included.
     */
    public void setLineSpacing(float lineSpacing, boolean isDp) {
        optionsWv1.setLineSpacing(lineSpacing, isDp);
        optionsWv2.setLineSpacing(lineSpacing, isDp);
        optionsWv3.setLineSpacing(lineSpacing, isDp);
    }

    public void setTextSize(float textSize, boolean isSp) {
        optionsWv1.setTextSize(textSize, isSp);
        optionsWv2.setTextSize(textSize, isSp);
        optionsWv3.setTextSize(textSize, isSp);
    }
}
