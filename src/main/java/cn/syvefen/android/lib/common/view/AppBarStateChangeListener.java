/*
 * Turns raw AppBarLayout offset callbacks into three coarse states and calls onStateChanged only
 * when the state actually changes. An offset of 0 means expanded, an absolute offset at or past
 * the total scroll range means collapsed, and anything between is idle. Because mCurrentState
 * starts as IDLE, the first callback reports a change only if the bar begins fully expanded or
 * fully collapsed.
 */
package cn.syvefen.android.lib.common.view;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    protected State mCurrentState = State.IDLE;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        if (i == 0) {
            if (mCurrentState != AppBarStateChangeListener.State.EXPANDED) {
                onStateChanged(appBarLayout, AppBarStateChangeListener.State.EXPANDED);
            }
            mCurrentState = AppBarStateChangeListener.State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != AppBarStateChangeListener.State.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarStateChangeListener.State.COLLAPSED);
            }
            mCurrentState = AppBarStateChangeListener.State.COLLAPSED;
        } else {
            if (mCurrentState != AppBarStateChangeListener.State.IDLE) {
                onStateChanged(appBarLayout, AppBarStateChangeListener.State.IDLE);
            }
            mCurrentState = AppBarStateChangeListener.State.IDLE;
        }
    }

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
