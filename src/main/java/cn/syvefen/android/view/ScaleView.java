/*
 * A plain FrameLayout: the three constructors only forward to FrameLayout's, so children are
 * stacked and sized exactly as in FrameLayout, with no scaling of its own.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root frame of the video player page (act_player, ActPlayerBinding).
 */
public class ScaleView extends FrameLayout {

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
