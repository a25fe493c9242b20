package com.syvefen.ringgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Gift board header that holds the heads of the room users a gift can be sent to.
 */
public class GiftSelectHeadLayout extends FrameLayout {

    public GiftSelectHeadLayout(Context context) {
        this(context, null);
    }

    public GiftSelectHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
