/*
 * Checks that getActivityPopInfo resumes its caller even when the server's answer is "{}". Java
 * calls the Kotlin suspend function by passing a Continuation by hand. TestApi serves canned
 * answers by path, records the requests it got and is shut down after each test.
 */
package cn.syvefen.android.client.component.middle.platform.push;

import static org.junit.Assert.assertTrue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.syvefen.android.component.TestApi;

/** The launch check for a long-absent user's activity popup always gets an answer. */
@RunWith(RobolectricTestRunner.class)
public class IncreaseApiServiceTest {

    private final TestApi api = new TestApi();

    @After
    public void tearDown() throws Exception {
        api.server.shutdown();
    }

    @Test
    public void aPopupAnswerWithNoPushStyleStillEndsTheWait() throws Exception {
        // The answer is registered before start(), so it is in place for the first request.
        api.answers.put("/increase/lowActivePushPopup", "{}");
        api.start();
        boolean[] answered = {false};

        // Seen from Java, a suspend function takes a Continuation as its last argument. resumeWith
        // receives either the value or the failure, and both set the flag, so the test checks only
        // that the call resumed.
        IncreaseApiService.getActivityPopInfo(new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                answered[0] = true;
            }
        });
        TestApi.waitFor(() -> answered[0]);

        // Confirms the popup endpoint was actually requested, not just that the continuation
        // resumed.
        assertTrue(api.requests.containsKey("/increase/lowActivePushPopup"));
        assertTrue(answered[0]);
    }
}
