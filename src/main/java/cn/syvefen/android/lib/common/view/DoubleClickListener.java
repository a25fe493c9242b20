/*
 * Sorts clicks into single and double by timing: a click within 300 ms of the previous one counts
 * as a double click, and any other click counts as a single click.
 */
package cn.syvefen.android.lib.common.view;

import android.view.View;

/**
 * 双击事件拦截
 **/
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long DOUBLE_CLICK_TIME_DELTA = 300;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();

        // The first click of a pair has already fired onSingleClick. The time is updated on every
        // click, so clicks at t, t+200 and t+350 ms give single, double, double.
        if (clickTime - lastClickTime < DOUBLE_CLICK_TIME_DELTA) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }

        lastClickTime = clickTime;
    }
    public abstract void onSingleClick(View v);
    public abstract void onDoubleClick(View v);
}
