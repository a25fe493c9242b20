package filter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.android.fastimage.FilterContext;
import project.android.fastimage.input.TextureFrame;

/** The lux filter across a release. */
@RunWith(RobolectricTestRunner.class)
public class LuxFilterTest {

    @Test
    public void framesAfterReleaseAreRenderedAgain() {
        LuxFilter filter = new LuxFilter(new FilterContext(), 1.0f);
        TextureFrame frame = new TextureFrame();
        frame.setWidth(4);
        frame.setHeight(4);
        filter.newTextureReady(null, 1, frame, false, 0L);

        filter.release();
        // The next frame builds a new framebuffer instead of using the freed one.
        filter.newTextureReady(null, 1, frame, false, 1L);
        assertEquals(4, filter.getWidth());
    }
}
