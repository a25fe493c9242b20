package cn.brarilio.android.beauty.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The download state mark on an online beauty item. */
public class DownloadView extends FrameLayout {
    public DownloadView(Context context) {
        super(context);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
