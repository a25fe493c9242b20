package com.quarolor.slplayer.extra;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gift video keeps its shape when it is sized to a window. */
@RunWith(RobolectricTestRunner.class)
public class RingGiftVideoTextureViewTest {

    @Test
    public void portraitVideoInWiderWindowKeepsItsAspect() {
        RingGiftVideoTextureView view = new RingGiftVideoTextureView(RuntimeEnvironment.getApplication());
        view.setWindowSize(1080, 1080);
        view.adaptVideoSize(360, 640, 0);
        int spec = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);

        view.measure(spec, spec);

        // 360x640 is 9:16, so a full-width 1080 needs a height of 1920.
        assertEquals(1080, view.getMeasuredWidth());
        assertEquals(1920, view.getMeasuredHeight());
    }
}
