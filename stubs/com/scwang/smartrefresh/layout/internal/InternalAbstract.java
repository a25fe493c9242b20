/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), written from the
 * calls this project makes, because no registry here serves that library (the 2.x artifacts that
 * are served use another package and the old support library).
 */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Base of header and footer views: it is its own view and ignores state changes. */
public abstract class InternalAbstract extends RelativeLayout {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    public View getView() {
        return this;
    }

    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    /** Returns how long (ms) the view stays after the end; 0 here. */
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        return 0;
    }
}
