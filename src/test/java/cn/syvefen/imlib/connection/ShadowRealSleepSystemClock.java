package cn.syvefen.imlib.connection;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * SystemClock as Robolectric's paused clock gives it, but a thread that sleeps waits for real, as on a
 * device. Robolectric's own sleep moves the test's clock on at once instead, so the IM connection's
 * heart (Connection.Heart: a ping every five seconds, a reconnect after more than three without an
 * answer) would send its pings back to back and reconnect right after each login. The clock still
 * moves only as the test moves it.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowRealSleepSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
