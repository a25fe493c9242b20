/*
 * Makes an UltraViewPager that reports when it becomes hidden. Each visibility change is passed to
 * the superclass first. When the new visibility is GONE, the optional OnHideListener is told;
 * INVISIBLE does not trigger it.
 */
package cn.syvefen.android.mediaedit.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

public class StickerViewpager extends UltraViewPager {
    public StickerViewpager(Context context) {
        super(context);
    }

    public StickerViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerViewpager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Android also calls onVisibilityChanged when an ancestor's visibility changes, so hiding
        // a parent with GONE notifies the listener as well.
        if (visibility == View.GONE&& onHideListener != null){
            onHideListener.onHide();
        }
    }

    public interface OnHideListener{
        void onHide();
    }

    /**
     * Stays null until set, and then no hide is reported; each call to the setter replaces the
     * previous listener.
     */
    private OnHideListener onHideListener;
    public void setOnHideListener(OnHideListener onHideListener){
        this.onHideListener = onHideListener;
    }
}
