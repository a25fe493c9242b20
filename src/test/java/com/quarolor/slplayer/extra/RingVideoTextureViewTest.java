/*
 * Sizes a RingVideoTextureView to a 1080x1920 window, gives it a 720x1280 video, and measures it
 * with exact specs of the window's size. Both shapes are 9:16 (720/1280 = 1080/1920 = 0.5625), so
 * the expected measured size is the whole window.
 */
package com.quarolor.slplayer.extra;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A video sized to a window of its own shape fills that window. */
@RunWith(RobolectricTestRunner.class)
public class RingVideoTextureViewTest {

    @Test
    public void videoWithTheWindowsAspectFillsTheWindow() {
        RingVideoTextureView view = new RingVideoTextureView(RuntimeEnvironment.getApplication());
        view.setWindowSize(1080, 1920);
        view.adaptVideoSize(720, 1280, 0);

        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));

        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(1920, view.getMeasuredHeight());
    }
}
