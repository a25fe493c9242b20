/*
 * Shows one dot per emoji page and highlights the current one. init rebuilds the dots for a page
 * count and selects the first page; selectTo recolours the dots after that.
 */
package cn.syvefen.android.square.post.input;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The row of page dots under the emoji pages; the dot of the shown page is dark.
 */
public class RingEmojiconIndicatorView extends LinearLayout {

    /**
     * -1 means no page is selected yet.
     */
    private int selected = -1;

    public RingEmojiconIndicatorView(Context context) {
        this(context, null);
    }

    public RingEmojiconIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void init(int count) {
        removeAllViews();
        // Dots are 6dp wide with 3dp of margin on each side. At density 2 that gives 12 px dots
        // placed 24 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dot.setLayoutParams(lp);
            addView(dot);
        }
        // Resets and then selects page 0. With a count of 0 no dot changes, but the selection is
        // still recorded as 0.
        selected = -1;
        selectTo(0);
    }

    public void selectTo(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable is made for each dot on each call, so no two dots share drawable
            // state.
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? 0xFF888888 : 0xFFDDDDDD);
            ((ImageView) getChildAt(i)).setImageDrawable(d);
        }
        selected = position;
    }
}
