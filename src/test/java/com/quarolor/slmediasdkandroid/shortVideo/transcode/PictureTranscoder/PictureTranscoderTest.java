/*
 * Starts a PictureTranscoder on a picture Uri with no file behind it and checks that the first
 * outcome its listener reports is a failure. Each end callback pushes its own label into one
 * shared queue. So a completion or cancel reported first shows up as the wrong string and is not
 * silently missed.
 */
package com.quarolor.slmediasdkandroid.shortVideo.transcode.PictureTranscoder;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Turning a picture into a video. */
@RunWith(RobolectricTestRunner.class)
public class PictureTranscoderTest {

    @Test
    public void aPictureThatCannotBeOpenedIsReportedAsFailed() throws Exception {
        // A blocking queue is used because the callbacks may arrive on a worker thread while the
        // test thread waits.
        LinkedBlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        new PictureTranscoder(RuntimeEnvironment.getApplication(),
                Uri.parse("file:///sdcard/missing/picture.jpg"), "/sdcard/out.mp4")
                .listener(new TranscodeListener() {
                    @Override
                    public void onCompleted() {
                        outcomes.add("completed");
                    }

                    @Override
                    public void onCanceled() {
                        outcomes.add("canceled");
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        outcomes.add("failed");
                    }

                    @Override
                    public void onProcess(double progress) {
                    }
                })
                .start();

        // poll waits up to ten seconds for the first label. If nothing arrives it returns null,
        // and the equality check fails as well.
        assertEquals("failed", outcomes.poll(10, TimeUnit.SECONDS));
    }
}
