package com.example.libswipebacklayout.app;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.libswipebacklayout.SwipeBackLayout;

import com.example.libswipebacklayout.app.SwipeBackActivityHelper;
import swipeutils.SwipeBackUtils;

/**
 * Adds a swipe-back layout to an AppCompat activity by handing its lifecycle calls to a
 * SwipeBackActivityHelper.
 */
public class SwipeBackActivity extends AppCompatActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper bridgeLogger;

    @Override
    public View findViewById(int id) {
        View findViewById = super.findViewById(id);
        // Falls back to the SwipeBackActivityHelper lookup only when the normal lookup finds nothing and
        // onCreate has already run.
        return (findViewById == null && this.bridgeLogger != null) ? this.bridgeLogger.findViewById(id) : findViewById;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Valid only after onCreate; before that bridgeLogger is null and this throws.
        return this.bridgeLogger.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SwipeBackActivityHelper bridgeLogger = new SwipeBackActivityHelper(this);
        this.bridgeLogger = bridgeLogger;
        bridgeLogger.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        this.bridgeLogger.onPostCreate();
    }

    @Override
    public void scrollToFinishActivity() {
        // SwipeBackUtils.prepareActivity runs before the layout starts its finishing scroll.
        SwipeBackUtils.prepareActivity(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
