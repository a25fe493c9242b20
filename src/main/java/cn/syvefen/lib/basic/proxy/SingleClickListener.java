/*
 * Filters clicks so that only those more than a threshold of milliseconds after the last accepted
 * click reach onSingleClick.
 */
package cn.syvefen.lib.basic.proxy;

import android.view.View;

public abstract class SingleClickListener implements View.OnClickListener{
    private long mLastClickTime;
    private int mThreshold = 1000;

    public SingleClickListener() {
    }

    public SingleClickListener(int threshold) {
        mThreshold = threshold;
    }

    @Override
    public void onClick(View v) {
        long currentClickTime = System.currentTimeMillis();

        if (currentClickTime - mLastClickTime > mThreshold){
            onSingleClick(v);
            // Only accepted clicks move the timestamp. It starts at zero, so the first click
            // always passes.
            mLastClickTime = currentClickTime;
        }
    }

    public abstract void onSingleClick(View v);
}
