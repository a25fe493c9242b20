package cn.syvefen.lib.sensetime.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the avatar editor while the avatar loads: a progress spinner in the middle of the view.
 */
public class AvatarLoadingView extends FrameLayout {

    public AvatarLoadingView(Context context) {
        this(context, null);
    }

    public AvatarLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
