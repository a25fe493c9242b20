/*
 * Runs AvatarPictureTranscoder twice in a row and reads the outcomes its listener reports through
 * a blocking queue. Both with no pictures and with one path that does not exist, the first run and
 * a second start of the same object each report failure. The queue lets the test thread wait for
 * callbacks that may come from another thread, and the retry loop allows for a first run that is
 * still ending when start is called again.
 */
package cn.syvefen.android.extra;

import static org.junit.Assert.assertEquals;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.TranscodeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Rendering avatar pictures off screen. */
@RunWith(RobolectricTestRunner.class)
public class AvatarPictureTranscoderTest {

    @Test
    public void theSameTranscoderCanBeStartedAgainAfterARunEnds() throws Exception {
        // A blocking queue so that poll can wait for a callback made on another thread; each
        // outcome arrives as one string.
        LinkedBlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        // Both lists are empty, so the run has no pictures and reports failure.
        AvatarPictureTranscoder transcoder = new AvatarPictureTranscoder(new ArrayList<>(), new ArrayList<>());
        transcoder.listener(new TranscodeListener() {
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
        });

        transcoder.start();
        // Waits up to 10 s; if no outcome comes, poll returns null and the equals check fails.
        assertEquals("failed", outcomes.poll(10, TimeUnit.SECONDS));

        // The first run may still be ending, so start is tried until a second run reports back.
        String second = null;
        long deadline = System.currentTimeMillis() + 10000;
        // Each round starts the transcoder again and waits 50 ms, for up to 10 s in all. The first
        // outcome sets second and ends the loop; if none comes, second stays null and the
        // assertion fails.
        while (second == null && System.currentTimeMillis() < deadline) {
            transcoder.start();
            second = outcomes.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("failed", second);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anUnreadablePictureFailsAndTheTranscoderCanBeStartedAgain() throws Exception {
        LinkedBlockingQueue<String> outcomes = new LinkedBlockingQueue<>();
        // An absolute path to a file that is never created, so the picture cannot be read.
        String missing = new File("no-such-picture.png").getAbsolutePath();
        AvatarPictureTranscoder transcoder = new AvatarPictureTranscoder(Collections.singletonList(missing), new ArrayList<>());
        transcoder.listener(new TranscodeListener() {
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
        });

        transcoder.start();
        assertEquals("failed", outcomes.poll(10, TimeUnit.SECONDS));

        String second = null;
        // The retry window here is 5 s instead of 10 s.
        long deadline = System.currentTimeMillis() + 5000;
        while (second == null && System.currentTimeMillis() < deadline) {
            transcoder.start();
            second = outcomes.poll(50, TimeUnit.MILLISECONDS);
        }
        assertEquals("failed", second);
    }
}
