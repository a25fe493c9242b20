package com.syvefen.ringgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Gift board header that holds the heads of the group chat members a gift can be sent to.
 */
public class GroupChatGiftSelectHeadLayout extends FrameLayout {

    public GroupChatGiftSelectHeadLayout(Context context) {
        this(context, null);
    }

    public GroupChatGiftSelectHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
