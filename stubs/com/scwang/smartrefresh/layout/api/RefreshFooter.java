/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), written from the
 * calls this project makes, because no registry here serves that library (the 2.x artifacts that
 * are served use another package and the old support library).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** The view shown below the content while more is loaded. */
public interface RefreshFooter {

    @NonNull
    View getView();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /** Called when loading ended; returns how long (ms) the footer stays before it is hidden. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);
}
