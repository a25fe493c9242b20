/*
 * Checks that RenderSeek sizes its segments from the width it is measured with, even when the
 * segment count was set before any measure pass. Three segments are set, then the row is measured
 * and laid out at 320 by 100. Both the width and the left edge of the third segment are then
 * checked.
 */
package cn.syvefen.android.mediaedit.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The segmented progress row over the photo-to-video preview. */
@RunWith(RobolectricTestRunner.class)
public class RenderSeekTest {

    @Test
    public void segmentsSetUpBeforeMeasureShareTheMeasuredWidth() {
        RenderSeek seek = new RenderSeek(RuntimeEnvironment.getApplication());
        // Three segments are requested while the view still has no width.
        seek.callRenderSeek(3);

        seek.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        seek.layout(0, 0, 320, 100);

        // (320 - 2 gaps of 10) / 3 = 100 per segment, each slot 110 wide.
        assertEquals(100, seek.getChildAt(2).getMeasuredWidth());
        // Segment 2's left edge is two slots in: 2 × 110 = 220.
        assertEquals(220, seek.getChildAt(2).getLeft());
    }
}
