/*
 * Drives the video match's first screen against a local MockWebServer: every host key is pointed
 * at the server, a woman is signed in, the page is built, and a tap on the start animation must
 * yield a starMatch request carrying matchTypes=2. Main-looper time moves in 50 ms steps with
 * short real sleeps in between, so answers coming from network threads reach the main thread and
 * are run.
 */
package cn.brarilio.android.match.videoMatch.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import cn.brarilio.android.Tap;
import cn.brarilio.android.business.R;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.net.RingNet;
import com.airbnb.lottie.LottieAnimationView;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video match's first screen ("/match/videoMatchActivity", before a match): its start button asks the server for a match. */
@RunWith(RobolectricTestRunner.class)
public class VideoMatchActivityTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theStartButtonAsksTheServerForAVideoMatch() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Each request takes the next queued answer in order: a success code with null data,
            // twenty of them to cover the start-up calls and the match.
            server.enqueue(new MockResponse().setBody("{\"code\":10001,\"success\":true,\"message\":\"\",\"data\":null}"));
        }
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key of domain map 0 gets the server's root URL; RingNet.reset takes the map, so
        // requests addressed by those keys reach the mock.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        Application app = RuntimeEnvironment.getApplication();
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.gender = Gender.FEMALE;
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");

        // setup() runs the page through create, start and resume and makes it visible, as a launch
        // would.
        VideoMatchActivity page = Robolectric.buildActivity(VideoMatchActivity.class, new Intent(app, VideoMatchActivity.class)).setup().get();
        idle(1_000);
        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.fl_container_state);
        assertTrue(String.valueOf(shown), shown instanceof VideoPrepareFragment);
        LottieAnimationView start = shown.requireView().findViewById(R.id.lottie_start_match);
        assertNotNull("the start button's animation", start.getComposition());

        Tap.on(start);
        // the match requests answer on the main thread: it runs between the looks at the server
        RecordedRequest request = null;
        // Up to 200 rounds, each giving 50 ms of looper time and then waiting up to 50 ms on the
        // server; earlier requests are taken and dropped until one has the starMatch path.
        for (int i = 0; i < 200 && (request == null || !request.getPath().startsWith("/call/match/starMatch")); i++) {
            idle(50);
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
        }
        // This is null only when no request arrived at all; a last request with another path fails
        // the next assertion instead.
        assertNotNull("a match request", request);
        assertTrue(request.getPath(), request.getPath().startsWith("/call/match/starMatch"));
        // readUtf8 drains the body buffer, so the body can be read only once.
        assertTrue(request.getBody().readUtf8().contains("matchTypes=2"));
    }

    private static void idle(long millis) {
        // For example, 120 ms gives three steps, 150 ms of looper time, and 0 gives none. After an
        // interrupt the flag is set again, so each later sleep throws at once and the remaining
        // steps run without pauses.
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
