/*
 * Two tests of the voice match page, each signing in an account and setting the flow control to
 * voice match and the status manager to matching. The first calls backToMatchPage, takes the
 * intent the application recorded and builds the page from it. The second builds the page directly
 * against a MockWebServer whose matchConfig answer lists recommendations with null avatars, and
 * catches what reaches the main thread's uncaught handler. Both look up the fragment in
 * fl_container_state after idling the main looper in 50 ms steps.
 */
package cn.brarilio.android.match.voiceMatch.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.brarilio.android.business.R;
import cn.brarilio.android.match.logic.MatchFlowControl;
import cn.brarilio.android.match.logic.MatchJumpHelper;
import cn.brarilio.android.match.logic.MatchStatusManager;
import cn.brarilio.android.match.logic.Status;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.net.RingNet;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The floating window of a voice match in progress opens its page again ("/match/voiceMatchActivity"), still matching.
 * In a JVM of its own: the router starts screens from the context of its first init, so the floating-window
 * case runs first (by name).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class VoiceMatchActivityTest {
    /**
     * Sorted by name, "theF..." comes before "theM...", so this test runs first, as the class
     * comment asks.
     */
    @Test
    public void theFloatingWindowReopensTheMatchingPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Only this test inits the router; the other one builds its page without it.
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        MatchFlowControl.INSTANCE.setCurMatchType(MatchFlowControl.INSTANCE.getTYPE_VOICE_MATCH());
        MatchStatusManager.updateStatus(Status.STATUS_MATCHING.getValue());

        // The page the helper starts is recorded by the shadow application. getNextStartedActivity
        // takes that intent off, and it is null when nothing was started.
        MatchJumpHelper.newInstance().backToMatchPage(MatchFlowControl.INSTANCE.getCurMatchType());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the voice match page opens", started);
        assertEquals(VoiceMatchActivity.class.getName(), started.getComponent().getClassName());

        // Built from the recorded intent, so the page gets exactly what the helper put on it.
        VoiceMatchActivity page = Robolectric.buildActivity(VoiceMatchActivity.class, started).setup().get();
        idle(1_000);
        assertFalse(page.isFinishing());
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_container_state);
        assertTrue(String.valueOf(shown), shown instanceof VoiceMatchingFragment);
        LottieAnimationView matching = shown.requireView().findViewById(R.id.lottie_female_animation);
        assertNotNull("the matching animation", matching.getComposition());
        // Opening the page from the floating window must leave the match status at matching.
        assertEquals(Status.STATUS_MATCHING.getValue(), MatchStatusManager.getStatus());
    }

    /** A man's matching page: the server recommends people none of whom has an avatar yet; the page stays. */
    @Test
    public void theMatchingPageTakesRecommendationsWithoutAvatars() throws Exception {
        MockWebServer server = new MockWebServer();
        // A dispatcher answers every request, however many and in any order. Paths starting
        // /call/match/matchConfig get the recommendations; all others get a success with data
        // null.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String data = request.getPath().startsWith("/call/match/matchConfig")
                        ? "{\"data\":{\"recommendInfos\":[{\"avatarName\":null},{\"avatarName\":null}]}}" : "null";
                // For matchConfig the body reads
                // {"code":10001,"success":true,"message":"","data":{"data":{"recommendInfos":[...]}}},
                // so the list sits one data level deeper than the envelope's own.
                return new MockResponse().setBody("{\"code\":10001,\"success\":true,\"message\":\"\",\"data\":" + data + "}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        // RingNet.reset takes the host map, so every request the page sends reaches the dispatcher
        // above.
        RingNet.reset(hosts);
        Application app = RuntimeEnvironment.getApplication();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10002");
        me.gender = Gender.MALE;
        me.avatarName = "avatar-2";
        DataCenter.updateWhenUserLogin(me, "token-10002");
        MatchFlowControl.INSTANCE.setCurMatchType(MatchFlowControl.INSTANCE.getTYPE_VOICE_MATCH());
        MatchStatusManager.updateStatus(Status.STATUS_MATCHING.getValue());

        // what reaches the main thread's uncaught handler would end the app on a phone
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Under Robolectric the main looper runs on the test thread, so this per-thread handler is
        // the one its uncaught exceptions reach. The one-slot array lets the lambda keep the
        // latest of them.
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            VoiceMatchActivity page = Robolectric.buildActivity(VoiceMatchActivity.class, new Intent(app, VoiceMatchActivity.class)).setup().get();
            // waits for the page's ask for its recommendations, then for the answer to reach the page
            boolean asked = false;
            // At most 100 rounds, each waiting up to 50 ms of real time for a request and then
            // idling 50 ms; requests with other paths are taken and dropped.
            for (int i = 0; i < 100 && !asked; i++) {
                RecordedRequest request = server.takeRequest(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                asked = request != null && request.getPath().startsWith("/call/match/matchConfig");
                idle(50);
            }
            assertTrue("the page asks for its recommendations", asked);
            idle(1_000);
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_container_state);
            assertTrue(String.valueOf(shown), shown instanceof VoiceMatchingFragment);
            assertFalse(page.isFinishing());
            // Checked after the page assertions, so those fail first when a crash also replaced
            // the fragment or finished the page; the crash is attached as the cause.
            if (crash[0] != null) {
                throw new AssertionError("the app crashed", crash[0]);
            }
        } finally {
            // Put back even when an assertion throws, so later code on this thread keeps the old
            // handler.
            main.setUncaughtExceptionHandler(before);
            server.shutdown();
        }
    }

    private static void idle(long millis) {
        // Each step is 50 ms of looper time and then a 5 ms real sleep, so millis is rounded up to
        // a multiple of 50.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
