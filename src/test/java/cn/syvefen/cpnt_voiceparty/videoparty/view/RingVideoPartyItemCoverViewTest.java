/*
 * Binds four avatar URLs to RingVideoPartyItemCoverView, measures and lays it out as a square of
 * its own avatar width, and checks where each child lands.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import cn.syvefen.lib.basic.app.TestMartianApp;

/** The cover of a video party item: two to four avatars are tiled, not stacked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingVideoPartyItemCoverViewTest {

    @Test
    public void fourAvatarsFillTheFourQuarters() {
        RingVideoPartyItemCoverView view = new RingVideoPartyItemCoverView(RuntimeEnvironment.getApplication());
        view.bindData(new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png", "d.png")));
        // The side length comes from the view itself, so the test holds for whatever size the
        // resources give.
        int side = view.getAvatarWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, side, side);
        shadowOf(Looper.getMainLooper()).idle();

        // Integer half of the side, e.g. a side of 101 gives 50. Children are expected in reading
        // order: top left, top right, bottom left, bottom right.
        int half = side / 2;
        assertEquals(0, view.getChildAt(0).getLeft());
        assertEquals(0, view.getChildAt(0).getTop());
        assertEquals(half, view.getChildAt(1).getLeft());
        assertEquals(0, view.getChildAt(1).getTop());
        assertEquals(0, view.getChildAt(2).getLeft());
        assertEquals(half, view.getChildAt(2).getTop());
        assertEquals(half, view.getChildAt(3).getLeft());
        assertEquals(half, view.getChildAt(3).getTop());
    }
}
