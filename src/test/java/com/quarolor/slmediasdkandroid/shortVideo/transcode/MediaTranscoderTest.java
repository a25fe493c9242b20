/*
 * Starts a MediaTranscoder on a source path with no file behind it and waits for onFailed. It then
 * calls start on the same instance and waits for a second onFailed.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode;

import static org.junit.Assert.assertNotNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting a video transcode. */
@RunWith(RobolectricTestRunner.class)
public class MediaTranscoderTest {

    /** Hands each failure to the test. */
    private static class Failures implements TranscodeListener {
        /**
         * The failures go into a blocking queue because onFailed may run on another thread. A poll
         * that times out returns null, which fails assertNotNull.
         */
        final LinkedBlockingQueue<Exception> failures = new LinkedBlockingQueue<>();

        @Override
        public void onProcess(double progress) {
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onCanceled() {
        }

        @Override
        public void onFailed(Exception exception) {
            failures.add(exception);
        }
    }

    @Test
    public void aStartAfterAFailedOneRunsAgain() throws Exception {
        Failures listener = new Failures();
        MediaTranscoder transcoder = new MediaTranscoder("/sdcard/missing/video.mp4", "/sdcard/out.mp4");
        transcoder.listener(listener).start();
        assertNotNull(listener.failures.poll(10, TimeUnit.SECONDS));

        // The person taps "publish" again.
        transcoder.start();
        assertNotNull(listener.failures.poll(10, TimeUnit.SECONDS));
    }
}
