/*
 * Exercises LikePostNet.likePost against a MockWebServer fed queued responses, checking the path
 * and query parameters each tap sends and what the callback reports. setUp starts the server,
 * marks the shadow network as online and points ApiConstants.NEW_APIA at it. tapHeart calls
 * likePost with the heart's current state and waits until the callback adds an entry to shown,
 * written as "isLike change". assertCall then compares the recorded request's path and the named
 * parameters.
 */
package cn.syvefen.android.square.net;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.MockWebServer;

/** Liking a post (the heart under a post): what is sent and what the post's like count does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class LikePostNetTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Each callback result in arrival order, for example "true 1" for a like that went through.
     */
    private final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The phone is online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        RingNet.reset(DomainsManager.getDomainMap(0));
        ApiConstants.NEW_APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The size before the call tells the loop when this tap's callback has arrived; an earlier
     * call's callback landing here also ends the wait.
     */
    private void tapHeart(boolean liked, long postId) throws Exception {
        int before = shown.size();
        // The first argument is whether the post is already liked, so false means the tap likes
        // it; 0 comes back as the request's type parameter.
        LikePostNet.likePost(liked, postId, 0, "userHome", (isLike, change) -> shown.add(isLike + " " + change));
        // Waits up to 100 rounds of 30 ms, about 3 seconds; if no callback comes, the loop simply
        // ends and the assertion on shown fails.
        for (int i = 0; i < 100 && shown.size() == before; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void likingAPostSendsTheLikeAndCountsOneMore() throws Exception {
        // MockWebServer hands out queued responses in order, one for each request.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}"));

        tapHeart(false, 42);

        // A post that is not liked yet goes to the praise path with postId 42 and type 0.
        assertCall("/v3/post/praise", server.takeRequest(5, TimeUnit.SECONDS), "postId", "42", "type", "0");
        assertEquals(List.of("true 1"), shown);
    }

    @Test
    public void takingTheLikeBackCountsOneLess() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}"));

        // Passing true means the post is already liked, so the tap goes to disPraise and reports a
        // change of -1.
        tapHeart(true, 42);

        assertCall("/v3/post/disPraise", server.takeRequest(5, TimeUnit.SECONDS), "postId", "42", "type", "0");
        assertEquals(List.of("false -1"), shown);
    }

    @Test
    public void anAlreadyLikedAnswerShowsTheLikeAndAnyOtherErrorKeepsTheHeartEmpty() throws Exception {
        // The first tap gets code 10002 and the second 10003: the first is reported as liked with
        // +1 and the second as not liked with no change.
        server.enqueue(new MockResponse().setBody("{\"code\":10002,\"message\":\"liked\",\"data\":null}"));
        server.enqueue(new MockResponse().setBody("{\"code\":10003,\"message\":\"busy\",\"data\":null}"));

        tapHeart(false, 42);
        tapHeart(false, 42);

        assertEquals(List.of("true 1", "false 0"), shown);
    }

    @Test
    public void aSecondTapWhileTheFirstIsOnItsWaySendsNothing() throws Exception {
        // The 500 ms header delay keeps the first like in flight while the second tap is made.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}")
                .setHeadersDelay(500, TimeUnit.MILLISECONDS));

        // Not waited on, so tapHeart below taps post 43 again while this request is still pending;
        // tapHeart's wait then ends when this first callback lands.
        LikePostNet.likePost(false, 43, 0, "userHome", (isLike, change) -> shown.add(isLike + " " + change));
        tapHeart(false, 43);

        // One callback and one request show the second tap sent nothing and reported nothing.
        assertEquals(List.of("true 1"), shown);
        assertEquals(1, server.getRequestCount());
    }

    /** The request's path and the parameters the code sets (the app's common parameters ride along). */
    private static void assertCall(String path, RecordedRequest request, String... params) {
        // Parameters come as name and value pairs; each mismatch message is the parameter's name,
        // and parameters not named here are not checked.
        okhttp3.HttpUrl url = request.getRequestUrl();
        assertEquals(path, url.encodedPath());
        for (int i = 0; i < params.length; i += 2) {
            assertEquals(params[i], params[i + 1], url.queryParameter(params[i]));
        }
    }
}
