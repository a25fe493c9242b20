/*
 * Adds nothing to RelativeLayout: both constructors pass straight through, the second used when
 * inflated from XML with attributes.
 */
package cn.brarilio.android.beauty.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Background container of the beauty board's pop-up bubble. */
public class BubbleRelativeLayout extends RelativeLayout {
    public BubbleRelativeLayout(Context context) {
        super(context);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
