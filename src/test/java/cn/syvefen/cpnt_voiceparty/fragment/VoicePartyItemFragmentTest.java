/*
 * Attaches a tab of the room list to a bare activity, then checks the list requests it sends to a
 * MockWebServer and what its adapter holds. The dispatcher logs every request into sent and
 * answers the list path by pageIndex. Page 1 gets listAnswer, which each test sets before opening
 * the tab; any other page gets an empty room list, and other paths get an error envelope. openTab
 * builds the fragment, commits it at once and returns its adapter. waitFor polls until the adapter
 * reaches the state under test, and listRequest and listRequests pick the list-path requests out
 * of the log.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.chatroom.bean.RoomModel;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * Opening a tab of the party room list (one classify, as the list's pager builds it): the rooms the
 * server lists for it are shown, first page first; a failed load leaves the list empty with its
 * notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class VoicePartyItemFragmentTest {

    /**
     * A new server for each test instance; tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * The server's dispatch thread writes it and the test thread reads it, so every access locks
     * on the list itself.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    /**
     * The body served for page 1 of the list. It must be set before openTab, since opening the tab
     * sends the first request.
     */
    private String listAnswer;

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                if (request.getRequestUrl().encodedPath().equals("/chatroom/chatClassifyRoomList")) {
                    // the shown list reaches its end and asks for the next page: there is none
                    if (!"1".equals(request.getRequestUrl().queryParameter("pageIndex"))) {
                        return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"pageCursor\":\"\",\"roomList\":[]}}");
                    }
                    return new MockResponse().setBody(listAnswer);
                }
                // Every other path gets code 10002 with a message, so only the list answer
                // supplies data.
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        // the phone is online (requests check it before going out)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 100 rounds of a 50 ms sleep followed by a main-looper idle, about 5 s in all, after
     * which it returns without failing; the idle is what delivers answers posted back to the main
     * thread.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first logged request on the list path, or null when none has arrived; requests
     * to other paths are skipped.
     */
    private RecordedRequest listRequest() {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals("/chatroom/chatClassifyRoomList")) return r;
            }
        }
        return null;
    }

    /**
     * commitNow attaches the fragment synchronously and the idle runs posted work, so requireView
     * and the adapter exist when this returns; the RecyclerView is found by id in the fragment's
     * own view.
     */
    private static BaseQuickAdapter<?, ?> openTab(int classifyCode) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VoicePartyItemFragment tab = VoicePartyItemFragment.Companion.newInstance(classifyCode, 3, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab.requireView().findViewById(R.id.recyclerView);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void listedRoomsOfTheTabAreShown() throws Exception {
        listAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"pageCursor\":\"c2\",\"currClassifyCode\":2,"
                + "\"roomList\":[{\"id\":\"8801\",\"topic\":\"Late night songs\",\"roomerNum\":12,\"classifyCode\":2},"
                + "{\"id\":\"8802\",\"topic\":\"Heart to heart\",\"roomerNum\":3,\"classifyCode\":2}]}}";
        BaseQuickAdapter<?, ?> rooms = openTab(2);
        waitFor(() -> !rooms.getData().isEmpty());

        RecordedRequest request = listRequest();
        assertNotNull(request);
        // The request carries the tab's code 2 as roomClassifyCode, pageIndex 1 and a pageSize of
        // 30.
        assertEquals("2", request.getRequestUrl().queryParameter("roomClassifyCode"));
        assertEquals("1", request.getRequestUrl().queryParameter("pageIndex"));
        assertEquals("30", request.getRequestUrl().queryParameter("pageSize"));
        assertEquals(2, rooms.getData().size());
        // Rows keep the answer's order, with 8801 first and the room topic Heart to heart second.
        assertEquals("8801", ((RoomModel) rooms.getData().get(0)).id);
        assertEquals("Heart to heart", ((RoomModel) rooms.getData().get(1)).topic);
    }

    @Test
    public void failedLoadLeavesTheListEmptyWithItsNotice() throws Exception {
        listAnswer = "{\"code\":10002,\"message\":\"busy\"}";
        BaseQuickAdapter<?, ?> rooms = openTab(2);
        // The notice is detected through the adapter's empty layout: the wait ends once it exists
        // and holds a view, while the data stays empty.
        waitFor(() -> rooms.getEmptyLayout() != null && rooms.getEmptyLayout().getChildCount() > 0);

        assertTrue(rooms.getData().isEmpty());
        assertNotNull(rooms.getEmptyLayout());
        assertTrue(rooms.getEmptyLayout().getChildCount() > 0);
    }

    @Test
    public void nextPageTappedAgainAfterItFailedIsTheSamePage() throws Exception {
        // One room on page 1; the dispatcher from setup is then replaced before the tab opens, so
        // the log starts fresh with this test's rules.
        listAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"pageCursor\":\"c2\",\"currClassifyCode\":2,"
                + "\"roomList\":[{\"id\":\"8801\",\"topic\":\"Late night songs\",\"roomerNum\":12,\"classifyCode\":2}]}}";
        // the first page answers; the next one fails (the server is busy)
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                // Both the path and pageIndex 1 must match; the page-2 request falls through to
                // the error answer below, and so does its retry.
                if (request.getRequestUrl().encodedPath().equals("/chatroom/chatClassifyRoomList")
                        && "1".equals(request.getRequestUrl().queryParameter("pageIndex"))) {
                    return new MockResponse().setBody(listAnswer);
                }
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"busy\"}");
            }
        });
        BaseQuickAdapter<?, ?> rooms = openTab(2);
        // After page 1 fills the list the adapter asks for page 2 by itself, and the wait ends
        // when that failure sets the load-more status to Fail.
        waitFor(() -> rooms.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        assertEquals(LoadMoreStatus.Fail, rooms.getLoadMoreModule().getLoadMoreStatus());
        // Index 0 of the list-path log is page 1, so index 1 is that automatic page-2 request.
        assertEquals("2", listRequests().get(1).getRequestUrl().queryParameter("pageIndex"));

        // the user taps the failed row at the list's end to try again
        shadowOf(Looper.getMainLooper()).idle();
        // The idle just before lays out the failed row; without it
        // findViewHolderForAdapterPosition could return null and the tap would throw.
        RecyclerView list = rooms.getRecyclerView();
        // The failed row sits at the position the load-more module reports, and tapping its item
        // view sends the retry.
        Tap.on(list.findViewHolderForAdapterPosition(rooms.getLoadMoreModule().getLoadMoreViewPosition()).itemView);
        waitFor(() -> listRequests().size() == 3);

        // Exactly one more list request goes out, and it asks for page 2 again: the failure did
        // not advance the page index, so the retry does not skip to page 3.
        assertEquals(3, listRequests().size());
        assertEquals("2", listRequests().get(2).getRequestUrl().queryParameter("pageIndex"));
    }

    /**
     * Collects every list-path request in arrival order under the same lock, into a new list that
     * callers can read while the dispatcher keeps appending.
     */
    private List<RecordedRequest> listRequests() {
        List<RecordedRequest> list = new ArrayList<>();
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals("/chatroom/chatClassifyRoomList")) list.add(r);
            }
        }
        return list;
    }
}
