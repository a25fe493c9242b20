/*
 * Gives a PreferenceActivity the swipe-back behaviour by building a SwipeBackActivityHelper in
 * onCreate and forwarding view lookup, post-create and gesture calls to it or to the layout it
 * returns. The helper exists only after onCreate, so getSwipeBackLayout and the two gesture
 * methods work from that point on.
 */
package com.example.libswipebacklayout.app;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

import com.example.libswipebacklayout.SwipeBackLayout;

import com.example.libswipebacklayout.app.SwipeBackActivityHelper;

public class SwipeBackPreferenceActivity extends PreferenceActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper bridgeLogger;

    @Override
    public View findViewById(int id) {
        View findViewById = super.findViewById(id);
        // The helper is asked only when the window has no such view and onCreate has already
        // created the helper.
        return (findViewById == null && this.bridgeLogger != null) ? this.bridgeLogger.findViewById(id) : findViewById;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return this.bridgeLogger.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate, so the base activity is set up before the helper
        // attaches; onPostCreate later relies on this field being set.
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
        // Unlike SwipeBackActivity, this does not prepare the activity first; it calls the
        // layout's scroll directly.
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
