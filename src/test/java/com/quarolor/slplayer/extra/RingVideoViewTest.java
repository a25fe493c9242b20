/*
 * Adds a RingVideoView to the content view of a started Activity, then moves it to full screen and
 * straight on to the tiny window, expecting isTinyWindow to report true. The view is attached
 * first so it has a parent and a window, as it would on screen.
 */
package com.quarolor.slplayer.extra;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The person moves the video between full screen and the tiny window. */
@RunWith(RobolectricTestRunner.class)
public class RingVideoViewTest {

    @Test
    public void fullScreenVideoCanGoToTheTinyWindow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RingVideoView view = new RingVideoView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);

        view.enterFullScreen();
        view.enterTinyWindow();

        assertTrue(view.isTinyWindow());
    }
}
