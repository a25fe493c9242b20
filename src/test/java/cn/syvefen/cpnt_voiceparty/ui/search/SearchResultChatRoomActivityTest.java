/*
 * Drives the room search page against a local mock server. The server's dispatcher records every
 * request and answers only the room-search path, with two rooms. The test opens the page with an
 * empty intent, types a word into the search view and taps its right-hand button. It then polls
 * until both room topics are visible under the results container, and finally reads back the first
 * search request's form body to check the query and tab sent. Setup must complete before the page
 * is built, so that any request the page makes already sees the online state and the mapped hosts.
 */
package cn.syvefen.cpnt_voiceparty.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URLDecoder;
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
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Searching rooms from the room list's search page ("/chat/chatRoomSearch", opened with nothing
 * in its intent): a typed word and the search button list the rooms the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SearchResultChatRoomActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's thread and read on the test thread, so both sides lock on the list
     * itself.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        // A dispatcher instead of a queued reply chooses the answer by path and serves any number
        // of requests. Every path other than the room search gets code 10002 with "not served", so
        // extra calls the page makes still get a reply.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                if (request.getRequestUrl().encodedPath().equals("/search/chatroom")) {
                    // Two rooms, 8801 and 8802, whose topics are the texts the test waits for on
                    // screen.
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"searchId\":\"s2\","
                            + "\"hasMore\":false,\"searchChatRoomModels\":["
                            + "{\"roomModel\":{\"id\":\"8801\",\"topic\":\"Karaoke night\"}},"
                            + "{\"roomModel\":{\"id\":\"8802\",\"topic\":\"Karaoke duets\"}}]}}");
                }
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        // the phone is online (the search checks it before asking)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        // The server is started before its URL is read in the loop below, which maps every domain
        // key for index 0 to it.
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
     * Up to 100 rounds of a 50 ms sleep followed by running pending main-looper tasks, about 5
     * seconds in all. It gives up silently, leaving the failure to the assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the URL-decoded form body of the first recorded room search, or null if none
     * arrived. Decoding turns escapes and '+' back into characters, so fields like "query=karaoke"
     * match as plain text. readUtf8 drains the recorded buffer, so reading the same request a
     * second time yields an empty string.
     */
    private String searchForm() throws Exception {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals("/search/chatroom")) {
                    return URLDecoder.decode(r.getBody().readUtf8(), "UTF-8");
                }
            }
        }
        return null;
    }

    /**
     * A depth-first walk that stops at any view that is not VISIBLE. A match counts only if every
     * view from the given root down to the TextView is visible and the text is exactly equal.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void typedWordListsTheRoomsTheServerFinds() throws Exception {
        SearchResultChatRoomActivity page = Robolectric.buildActivity(SearchResultChatRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchResultChatRoomActivity.class)).setup().get();
        CommonSearchView search = page.findViewById(R.id.etSearchLayout);
        search.getEtSearch().setText("karaoke");
        // Typing alone sends nothing; the search is expected only after the search view's
        // right-hand button is tapped.
        Tap.on(search.getTvRight());
        View results = page.findViewById(R.id.container);
        waitFor(() -> shows(results, "Karaoke night") && shows(results, "Karaoke duets"));

        String form = searchForm();
        // The form is passed as the failure message, so a failing run prints what was actually
        // sent, or null.
        assertTrue(form, form != null && form.contains("query=karaoke") && form.contains("tab=chatroom"));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertTrue(shows(results, "Karaoke night"));
        assertTrue(shows(results, "Karaoke duets"));
    }
}
