package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Source metadata of a transcode given by Uri. */
@RunWith(RobolectricTestRunner.class)
public class MetadataInfoTest {

    @Test
    public void aSourceThatCannotBeOpenedCanStillBeReleased() {
        MetadataInfo info = new MetadataInfo(RuntimeEnvironment.getApplication(),
                Uri.parse("file:///sdcard/missing/video.mp4"));

        // MediaTranscoder reports such a source as unsupported and releases it.
        assertNull(info.getResolution());
        info.release();
    }
}
