/*
 * Two callbacks, onResume and onPause, forwarding activity lifecycle events.
 */
package com.quarolor.slmediasdkandroid;

/**
 * Activity生命周期回调
 */
public interface LifeCycle {
    void onResume();

    void onPause();
}
