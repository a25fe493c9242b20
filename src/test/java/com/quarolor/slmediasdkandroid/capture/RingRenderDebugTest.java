package com.quarolor.slmediasdkandroid.capture;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The debug overlay's frame-rate report, posted to the main thread every five frames. */
@RunWith(RobolectricTestRunner.class)
public class RingRenderDebugTest {

    @Test
    public void unregisteringBeforeAPostedReportRunsDoesNotCrash() {
        RingRenderDebug debug = RingRenderDebug.getInstance();
        debug.registerDebugCallback((fps, cost, faceRect, expression) -> { });
        for (int frame = 0; frame < 5; frame++) {
            debug.benchmarkFPS(true);
        }
        // The screen closes while the report is still queued on the main thread.
        debug.unRegisterDebugCallback();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
