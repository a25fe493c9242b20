/*
 * RecyclerView that never draws a fading edge at the top, while the other edges keep the default
 * strength.
 */
package cn.syvefen.android.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 去掉顶部渐隐边缘效果的RecyclerView
 *
 */
public class FogRecyclerView extends RecyclerView {

    public FogRecyclerView(Context context) {
        super(context);
    }

    public FogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 gives the top fading edge zero strength, so nothing fades there even if fading
     * edges are turned on.
     */
    @Override
    protected float getTopFadingEdgeStrength() {
        return 0;
    }
}
