package project.android.fastimage.filter.faceunity;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import project.android.fastimage.FilterContext;

/** Releasing the face filter. */
@RunWith(RobolectricTestRunner.class)
public class FaceUnityFilterTest {

    @Test
    public void releaseBeforeTheFirstFrameFreesTheFilter() {
        FaceUnityFilter filter = new FaceUnityFilter(RuntimeEnvironment.getApplication(),
                new FilterContext(), false);
        // No frame has arrived, so no renderer was created yet.
        filter.release();
        assertNull(filter.getRenderer());
    }
}
