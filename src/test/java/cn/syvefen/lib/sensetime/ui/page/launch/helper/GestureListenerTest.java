/*
 * Checks that a fling moving almost straight up the screen reaches the listener's top() hook,
 * using the Robolectric application as context and hand-built down and up events.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.helper;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureListenerTest {

    @Test
    public void straightUpwardFlingCallsTop() {
        // One-element array so the anonymous subclass can record the call, since a captured local
        // must be effectively final.
        boolean[] top = {false};
        GestureListener listener = new GestureListener(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean top() {
                top[0] = true;
                return false;
            }
        };
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 900, 0);
        MotionEvent up = MotionEvent.obtain(0, 120, MotionEvent.ACTION_UP, 302, 400, 0);
        // A negative y velocity means upward in screen coordinates; the finger moves 2 px right
        // and 500 px up in 120 ms, so the gesture is almost purely vertical.
        listener.onFling(down, up, 20, -4000);
        assertTrue(top[0]);
    }
}
