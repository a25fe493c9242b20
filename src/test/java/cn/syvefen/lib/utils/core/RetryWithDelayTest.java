/*
 * Checks the retry count of RetryWithDelay: with a limit of 3, no delay and a predicate accepting
 * every error, the error supplier runs once per subscription, giving four attempts before the
 * IOException reaches the subscriber.
 */
package cn.syvefen.lib.utils.core;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import org.junit.Test;

public class RetryWithDelayTest {

    @Test
    public void maxRetriesThreeGivesThreeRetries() {
        AtomicInteger attempts = new AtomicInteger();
        Observable.error(() -> {
            attempts.incrementAndGet();
            return new IOException("timeout");
        }).retryWhen(new RetryWithDelay(3, 0, t -> true)).test().awaitDone(5, TimeUnit.SECONDS)
                .assertError(IOException.class);
        assertEquals(4, attempts.get());
    }
}
