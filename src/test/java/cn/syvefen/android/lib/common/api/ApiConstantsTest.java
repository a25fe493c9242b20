/*
 * Sends FollowService.getKefuUserId through the app's network stack to a local MockWebServer.
 * Before each test, every host key in the domain map is pointed at that server and RingNet is
 * reset with the map; ApiConstants then re-points its shared factories. askForKefu collects the
 * callback's value, or the error code, into a list. One test checks that the response's data
 * reaches onNext and checks the request path. The other checks that with no active network the
 * caller gets error -100 and the server sees nothing.
 */
package cn.syvefen.android.lib.common.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.api.follow.FollowService;
import cn.syvefen.android.net.RingNet;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/** A request made through one of ApiConstants' shared factories, with the app's hosts on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ApiConstantsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Map<String, String> hosts = new HashMap<>();
        // Every host key maps to the same server URL, so whichever host a service uses, its
        // request reaches this server.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // the shared factories are made once per JVM; the env switch (EnvActivity) re-points them so
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        // Each test instance has its own server, shut down after the test.
        server.shutdown();
    }

    private List<String> askForKefu() throws Exception {
        List<String> got = new ArrayList<>();
        FollowService.getKefuUserId(new SimpleHttpCallback<String>() {
            @Override
            public void onNext(String kefuUserId) {
                got.add(kefuUserId);
            }

            @Override
            public void onError(int code, String message) {
                got.add("error " + code);
            }
        });
        // Waits up to 100 rounds of 50 ms, about 5 s, idling the main looper so callbacks posted
        // there run. It stops as soon as either callback has added something.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return got;
    }

    @Test
    public void theServersAnswerComesBackToTheCaller() throws Exception {
        // With code 10001 in the body, the data string is what onNext receives.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":\"kefu-7\"}"));

        assertEquals(List.of("kefu-7"), askForKefu());
        assertEquals("/kefu/getkefuUserId", server.takeRequest(5, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void offlineTheCallerGetsANetworkErrorAndNothingIsSent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info makes the device look offline. The call then fails with
        // -100 before any request reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertEquals(List.of("error -100"), askForKefu());
        assertEquals(0, server.getRequestCount());
    }
}
