/*
 * Calls FingerService.syncDeviceId against a server it cannot reach and waits for the upload
 * listener to report that the sync gave up. The helper advances the main looper by 3 seconds up to
 * ten times, waiting a second on the latch each round, so retry delays scheduled there can pass. A
 * second sync in the same test must also reach completion.
 */
package cn.quadavan.baseutility.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FingerServiceTest {

    /** Retries keep the listener of the first sync, so every sync here reports to this one. */
    private static volatile CountDownLatch done;
    /**
     * Looper of the thread that ran the listener, checked to differ from the main looper.
     */
    private static volatile Looper completedOn;
    private static final FingerService.IUpload UPLOAD = () -> {
        completedOn = Looper.myLooper();
        done.countDown();
    };

    /** Syncs with an unreachable server and waits, moving the clock on, until the sync gives up. */
    private static void syncUntilComplete() throws InterruptedException {
        done = new CountDownLatch(1);
        FingerService.syncDeviceId(RuntimeEnvironment.getApplication(), "0", "1", "1.0", "", UPLOAD);
        // At most ten rounds, about 30 seconds of main-looper time, stopping as soon as the latch
        // opens.
        for (int i = 0; i < 10 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            done.await(1, TimeUnit.SECONDS);
        }
        assertEquals(0, done.getCount());
    }

    @Test
    public void failedUploadIsRetriedOffTheMainThreadUntilItGivesUp() throws Exception {
        syncUntilComplete();
        assertNotSame(Looper.getMainLooper(), completedOn);
    }

    @Test
    public void aLaterFailedUploadAlsoGivesUpAfterItsRetries() throws Exception {
        syncUntilComplete();
        syncUntilComplete();
    }
}
