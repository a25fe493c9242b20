/*
 * Feeds a down event and an up event at the same point straight into
 * TouchedTextureView.onTouchEvent, then checks that a gesture event reached the static
 * RingGestureEventQueue. The queue is shared across the process, so it is cleared first to keep
 * events from other tests out of the check.
 */
package com.quarolor.slmediasdkandroid.capture.widget;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quarolor.slmediasdkandroid.capture.event.RingGestureEventQueue;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Touches on the camera preview that drive the effect engine's gestures. */
@RunWith(RobolectricTestRunner.class)
public class TouchedTextureViewTest {

    @Test
    public void aTapReachesTheGestureQueue() {
        RingGestureEventQueue.clear();
        TouchedTextureView view = new TouchedTextureView(RuntimeEnvironment.getApplication());
        // Both events carry the same down time, and the up comes 50 ms after it at the same
        // 100,100 point, so the pair reads as a tap and not a drag.
        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // A single tap is confirmed once the double-tap window has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNotNull(RingGestureEventQueue.pollEvent());
    }
}
