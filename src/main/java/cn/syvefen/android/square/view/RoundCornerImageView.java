package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The square layouts' name for the shared rounded-corner image view.
 */
public class RoundCornerImageView extends cn.syvefen.lib.widget.view.RoundCornerImageView {

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
