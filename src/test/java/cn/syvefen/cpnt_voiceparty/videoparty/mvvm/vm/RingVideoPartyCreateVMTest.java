/*
 * Runs RingVideoPartyCreateVM against a MockWebServer. Setup initializes storage, makes the device
 * look online through Robolectric's connectivity shadow and points every host the app knows at the
 * server. create() observes the model's detail LiveData, calls createAndJoin and polls until
 * something is published. Each test queues one reply, then checks the recorded request and what
 * was published: a detail with the room id, or null with a toast showing failedMsg.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.mvvm.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.videoparty.bean.RingVideoPartyDetailModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Creating a video party: the create page hands name, background, connect type, mode and category to
 * this model; the room is created on the video-party host and the page gets the new room (or null).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingVideoPartyCreateVMTest {

    /**
     * One server per test instance, started in setup and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Every value the detail LiveData publishes, in order, including null.
     */
    private final List<Object> published = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        // the phone is online (requests check it before going out)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A capabilities object with INTERNET is attached to the active network, so checks of the
        // current network see it online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key in map 0 points at the server root, so whichever host the create call
        // resolves reaches the mock.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // After RingNet is reset with the new hosts, the API domains are reset to environment 0 as
        // well, so both layers use the server.
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RingVideoPartyCreateVM create(String topic) throws InterruptedException {
        RingVideoPartyCreateVM vm = new RingVideoPartyCreateVM(RuntimeEnvironment.getApplication());
        // observeForever needs no lifecycle owner, so values are recorded without any page.
        vm.getVideoPartyDetailLiveData().observeForever(published::add);
        // Topic, background 12, connect type 2, online type 0 and category 5, the same values the
        // first test reads back from the body.
        vm.createAndJoin(topic, 12L, 2, 0, 5);
        // The request finishes on another thread; each pass sleeps 50 ms and then idles the main
        // looper so a posted result reaches the observer, for at most 100 passes (about 5 s).
        for (int i = 0; i < 100 && published.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return vm;
    }

    @Test
    public void roomIsCreatedWithWhatThePagePickedAndHandedBack() throws Exception {
        // Outer code 10001 wraps a data object whose result is true and whose inner data holds
        // roomId 9001.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":"
                + "{\"result\":true,\"data\":{\"roomId\":\"9001\"}}}"));
        create("Friday chat");

        // Waits up to 5 s; on timeout it returns null and the next line fails.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", sent.getMethod());
        // The encoded path leaves out any query, so only the endpoint is compared.
        assertEquals("/video/room/createAndJoin", sent.getRequestUrl().encodedPath());
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals("Friday chat", body.getString("topic"));
        assertEquals(12, body.getLong("background"));
        assertEquals(2, body.getInt("connectTypeId"));
        assertEquals(0, body.getInt("onlineType"));
        assertEquals(5, body.getInt("categoryId"));
        // Exactly one value is published for one create call.
        assertEquals(1, published.size());
        assertEquals("9001", ((RingVideoPartyDetailModel) published.get(0)).getRoomId());
    }

    @Test
    public void refusedCreationShowsTheReasonAndHandsBackNothing() throws Exception {
        // result false with a failedMsg: the creation is refused and its reason is given.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":"
                + "{\"result\":false,\"failedMsg\":\"Name not allowed\"}}"));
        create("bad name");

        assertEquals(1, published.size());
        // A refused creation publishes null instead of a detail.
        assertNull(published.get(0));
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(toast != null);
        // The toast's view is a TextView holding the server's failedMsg as it was sent.
        assertEquals("Name not allowed", ((TextView) toast.getView()).getText().toString());
    }
}
