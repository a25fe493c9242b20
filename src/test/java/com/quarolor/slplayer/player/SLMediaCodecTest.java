/*
 * Calls SLMediaCodec.sendPost with a URL whose request fails and checks that the callback still
 * arrives within ten seconds. It also checks that the callback carries the value isUsableHW held
 * before the call. The latch lets the test thread wait for a callback that may run elsewhere, and
 * the AtomicBoolean carries the answer back across threads.
 */
package com.quarolor.slplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hardware-decoding check always gives its caller an answer. */
@RunWith(RobolectricTestRunner.class)
public class SLMediaCodecTest {

    @Test
    public void unreachableListServerStillAnswersWithTheKnownValue() throws Exception {
        CountDownLatch answered = new CountDownLatch(1);
        AtomicBoolean result = new AtomicBoolean();
        // Read before sendPost, so the comparison is against the value from before the request.
        boolean known = SLMediaCodec.isUsableHW;

        // Nothing listens on port 1, so the request fails at once.
        SLMediaCodec.sendPost("http://127.0.0.1:1/hwlist", hwUsable -> {
            result.set(hwUsable);
            answered.countDown();
        });

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(known, result.get());
    }
}
