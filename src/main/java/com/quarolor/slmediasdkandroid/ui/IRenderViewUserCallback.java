/*
 * Raw MotionEvent hook that SLMediaVideoView tries before its ISLViewCallback; returning true
 * stops the touch there.
 */
package com.quarolor.slmediasdkandroid.ui;

import android.view.MotionEvent;

public interface IRenderViewUserCallback {
    boolean onViewTouched(MotionEvent motionEvent);
}
