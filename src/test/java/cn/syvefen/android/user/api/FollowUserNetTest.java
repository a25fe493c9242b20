/*
 * Sends an unfollow request through FollowUserNet to a local mock server and checks the callback
 * value and the toast. The test queues the response, starts the server, marks the device online,
 * points only the user API at the server, calls followUser and pumps the main looper until the
 * callback fires.
 */
package cn.syvefen.android.user.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class FollowUserNetTest {

    /**
     * Started inside the test and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void anUnfollowThatSucceedsTellsTheUserItIsDone() throws Exception {
        // Queued before start so it is waiting for the one request the call makes; code 10001 is
        // the success case.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}"));
        server.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The shadowed active network gets internet capability, so requests made here are sent
        // out.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        RingNet.reset(DomainsManager.getDomainMap(0));
        // Only the API held in ApiConstants.USER is redirected, which is the one this call uses.
        ApiConstants.USER = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());

        List<Boolean> followed = new ArrayList<>();
        // A first argument of true asks for the unfollow; each result the callback receives is
        // appended to followed.
        new FollowUserNet().followUser(true, "u1", followed::add);
        // At most 100 rounds of 30 ms, about 3 seconds; the response is handled on the main
        // thread, so the looper must be idled for the callback to run.
        for (int i = 0; i < 100 && followed.isEmpty(); i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // A single false means the user is reported as no longer followed.
        assertEquals(List.of(false), followed);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }
}
