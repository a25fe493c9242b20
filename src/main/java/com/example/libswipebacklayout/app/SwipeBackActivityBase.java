/*
 * Contract for an activity that exposes its SwipeBackLayout, can swipe itself closed, and can turn
 * the gesture on and off.
 */
package com.example.libswipebacklayout.app;

import com.example.libswipebacklayout.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();

    void scrollToFinishActivity();

    void setSwipeBackEnable(boolean enable);
}
