package cn.quadavan.baseutility.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FingerServiceTest {

    @Test
    public void failedUploadIsRetriedOffTheMainThreadUntilItGivesUp() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Looper> looper = new AtomicReference<>();
        FingerService.syncDeviceId(RuntimeEnvironment.getApplication(), "0", "1", "1.0", "", () -> {
            looper.set(Looper.myLooper());
            done.countDown();
        });
        for (int i = 0; i < 10 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            done.await(1, TimeUnit.SECONDS);
        }
        assertEquals(0, done.getCount());
        assertNotSame(Looper.getMainLooper(), looper.get());
    }
}
