/*
 * Abstract base for the horizontal share rows. Every constructor funnels into the three-argument
 * one, which sets a horizontal LinearLayoutManager, disables overscroll and removes the item
 * animator. Subclasses supply the adapter and bindData, and the margin constants are dp values.
 */
package cn.syvefen.android.square.share.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.square.share.interfaces.IShareBindable;

/**
 * 一些分享公共属性
 */
public abstract class BaseShareView<T> extends RecyclerView implements IShareBindable<T> {

    protected final static int LEFT_MARGIN = 24;
    protected final static int LEFT_MARGIN_FIRST = 16;

    public BaseShareView(Context context) {
        this(context, null);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // With no item animator, list updates apply at once without change animations.
        setItemAnimator(null);
    }
}
