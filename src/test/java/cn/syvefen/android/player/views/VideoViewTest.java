/*
 * Sends a VideoView two quick taps at one point, 150 ms apart, and checks that the double-click
 * listener fires once and the plain click listener never does.
 */
package cn.syvefen.android.player.views;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The player's own video view, built in code as the pages build it. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    @Test
    public void doubleTapReachesTheDoubleClickListener() {
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        // Index 0 counts clicks and index 1 counts double clicks; the double-click lambda returns
        // true once it has counted.
        int[] clicks = {0, 0};
        view.setOnClickListener(v -> clicks[0]++);
        view.setOnDoubleClickListener((v, e) -> ++clicks[1] > 0);
        long t = SystemClock.uptimeMillis();
        for (long at : new long[]{t, t + 60, t + 150, t + 210}) { // two quick taps on one spot
            // Down at t and t+150 and up at t+60 and t+210, all at (20, 20), every event sharing
            // the down time t.
            MotionEvent event = MotionEvent.obtain(t, at, at == t || at == t + 150 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 20, 20, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Idling runs any tap handling still posted, and that must not turn into a plain click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[1]);
        assertEquals(0, clicks[0]);
    }
}
