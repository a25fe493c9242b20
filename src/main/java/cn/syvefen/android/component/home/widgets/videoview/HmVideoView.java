package cn.syvefen.android.component.home.widgets.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Texture view that shows the top video of a user home page.
 */
public class HmVideoView extends TextureView {

    public HmVideoView(Context context) {
        super(context);
    }

    public HmVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
