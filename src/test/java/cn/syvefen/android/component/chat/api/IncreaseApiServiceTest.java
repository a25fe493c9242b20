/*
 * Calls the Kotlin suspend function IncreaseApiService.getAiIntimacyInfo from Java while the
 * device has no active network and the "increase" host points at loopback port 1. A hand-written
 * Continuation flips a flag when it is resumed. After the main looper is drained, the test accepts
 * either that resumption or a direct, non-suspended return value.
 */
package cn.syvefen.android.component.chat.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;

/** The chat's intimacy card asks the server and waits for the answer before it goes on. */
@RunWith(RobolectricTestRunner.class)
public class IncreaseApiServiceTest {

    @After
    public void tearDown() {
        // Restores the default RxJava schedulers, so the trampoline IO handler set in the test
        // does not carry over into later tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void offlineTheIntimacyRequestStillAnswers() {
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the shadowed active network makes the device look offline to any code that
        // reads ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Only the "increase" host key is mapped, to port 1 on loopback, where this test starts no
        // server.
        RingNet.reset(Map.of("increase", "http://127.0.0.1:1/"));
        // the net layer's IO work runs here, so only the main thread's queue is left to run
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // A one-element array lets the anonymous Continuation set a flag that the test method
        // reads afterwards.
        boolean[] answered = {false};

        // Seen from Java, a suspend function takes the Continuation as its last argument and
        // returns either the value itself or the COROUTINE_SUSPENDED marker.
        Object result = IncreaseApiService.getAiIntimacyInfo("target-1", new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                // An empty context carries no dispatcher, so resumption runs on whichever thread
                // completes the call.
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                // Any resumption counts, failure as much as success, because resumeWith receives a
                // Result either way.
                answered[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // This passes if the continuation was resumed, or if the call returned without suspending,
        // in which case result is the answer itself.
        assertTrue(answered[0] || result != IntrinsicsKt.getCOROUTINE_SUSPENDED());
    }
}
