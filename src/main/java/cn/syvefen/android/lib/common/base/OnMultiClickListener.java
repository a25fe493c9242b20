/*
 * Passes clicks to onMultiClick but drops a click on the same view id that arrives less than 500
 * ms after the last accepted one. A click on a different id always passes and becomes the tracked
 * id.
 */
package cn.syvefen.android.lib.common.base;

import android.view.View;

/**
 * @Description 控制View的重复点击
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    /**
     * 两次点击间隔不能少于500ms
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long mLastClickTime;
    private int mViewId = -1;

    protected abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int id = v.getId();
        // Time is measured from the last accepted click. Clicks at 0, 300 and 600 ms run only at 0
        // and 600.
        if (mViewId == id) {
            long intervalTime = currentTime - mLastClickTime;
            if (intervalTime < MIN_CLICK_DELAY_TIME) {
                return;
            }
            mLastClickTime = currentTime;
            onMultiClick(v);
        } else {
            mViewId = id;
            //记录第一次点击的时间
            mLastClickTime = currentTime;
            onMultiClick(v);
        }
    }
}
