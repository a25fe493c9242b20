/*
 * Sticker pager that tells one optional listener when it is set to GONE.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.syvefen.android.mediaedit.views.ultra.UltraViewPager;

/**
 * Description: 贴纸表情容器
 */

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
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The callback also fires when an ancestor's visibility changes; only GONE triggers
        // onHide, INVISIBLE does not, and nothing happens while no listener is set.
        if (visibility == View.GONE && null != onHideListener) {
            onHideListener.onHide();
        }
    }

    public interface OnHideListener {
        void onHide();
    }
    private OnHideListener onHideListener;

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnHideListener(OnHideListener onHideListener) {
        this.onHideListener = onHideListener;
    }
}
