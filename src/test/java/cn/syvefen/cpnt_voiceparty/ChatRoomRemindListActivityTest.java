/*
 * Opens the list of rooms the user is reminded about against a local mock server and checks the
 * request the page sends and what it shows. Before each test every host in the default domain map
 * is pointed at the server, so whichever API the page uses reaches it. Each test queues one
 * response, builds the activity, then polls with waitFor until the list adapter holds data or an
 * empty view before asserting.
 */
package cn.syvefen.cpnt_voiceparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.chatroom.bean.RoomModel;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** Opening "rooms I get reminded of": the rooms the server lists for the user are shown, first page first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatRoomRemindListActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Settings storage has to be ready before the activity reads anything from it.
        SKV.init(true);
        // the phone is online (requests check it before going out)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key of domain map 0 gets the mock server's URL, so no request can go to a real
        // host.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // Re-resolves the API base addresses from the hosts just set; without it they would keep
        // their earlier addresses.
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Checks the condition first, then sleeps 50 ms and idles the main looper, at most 100 times,
     * about 5 seconds; it returns quietly on timeout and leaves the failure to the assertions that
     * follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns null until the list view exists, so polling conditions can call it before the page
     * has finished building.
     */
    private static BaseQuickAdapter<?, ?> listOf(ChatRoomRemindListActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        return list == null ? null : (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void remindedRoomsAreListed() throws Exception {
        // One room on the first page; the pageCursor "c2" that comes with it is not checked here.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"pageCursor\":\"c2\","
                + "\"roomList\":[{\"id\":\"8801\",\"topic\":\"Late night songs\",\"roomerNum\":12}]}}"));
        ChatRoomRemindListActivity page = Robolectric.buildActivity(ChatRoomRemindListActivity.class).setup().get();
        // Polling needs both checks, because the adapter can exist before the response has filled
        // it.
        waitFor(() -> listOf(page) != null && !listOf(page).getData().isEmpty());

        // The request is taken after the wait, so by then it has arrived and the 5-second timeout
        // is only a guard.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/chatroom/queryReminderRoomList", sent.getRequestUrl().encodedPath());
        assertEquals("1", sent.getRequestUrl().queryParameter("pageIndex"));
        // The page asks for page 1 with 30 rooms per page.
        assertEquals("30", sent.getRequestUrl().queryParameter("pageSize"));
        assertEquals(1, listOf(page).getData().size());
        // The adapter's data holds RoomModel items built from the roomList entries.
        RoomModel room = (RoomModel) listOf(page).getData().get(0);
        assertEquals("8801", room.id);
        assertEquals("Late night songs", room.topic);
    }

    @Test
    public void failedLoadShowsTheEmptyNotice() throws Exception {
        // Code 10002 with no data field is a failed load.
        server.enqueue(new MockResponse().setBody("{\"code\":10002,\"message\":\"busy\"}"));
        ChatRoomRemindListActivity page = Robolectric.buildActivity(ChatRoomRemindListActivity.class).setup().get();
        // The empty layout may exist before anything is put into it, so the wait is for it to have
        // at least one child view.
        waitFor(() -> listOf(page) != null && listOf(page).getEmptyLayout() != null
                && listOf(page).getEmptyLayout().getChildCount() > 0);

        assertNotNull(listOf(page).getEmptyLayout());
        assertTrue(listOf(page).getData().isEmpty());
        assertTrue(listOf(page).getEmptyLayout().getChildCount() > 0);
    }
}
