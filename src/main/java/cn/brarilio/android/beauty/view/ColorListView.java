package cn.brarilio.android.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of color choices (makeup colors) above the beauty board. */
public class ColorListView extends LinearLayout {
    public ColorListView(Context context) {
        this(context, null);
    }

    public ColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
