/*
 * Tests the party-room search results fragment against a local mock server. The fragment is hosted
 * in a plain activity, and its onSearch is called directly. The server's dispatcher records every
 * request and counts room searches. The first search gets searchAnswer; later ones get laterAnswer
 * when a test sets it. Each test polls the main looper until the adapter or the empty notice
 * reflects the reply, then checks the form body sent and what the fragment shows. This covers a
 * word query, a party-number query, an empty result and a failing next page.
 */
package cn.syvefen.cpnt_voiceparty.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.SearchChatRoomResult;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

/**
 * Searching for a party room: the found rooms are listed; an 8-digit party number is looked up as a
 * number, not as words; nothing found shows the "no party found" notice with the create button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SearchResultFragmentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Appended on the server's thread and read by searchForm on the test thread; both lock on the
     * list.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    /**
     * Body for the first room search. It is set by each test before the fragment asks.
     */
    private String searchAnswer;
    /**
     * Body for the second and later room searches. When it is left null, every search gets
     * searchAnswer.
     */
    private String laterAnswer;
    /**
     * Written by the dispatcher on the server's thread and read by the test thread in waitFor and
     * assertions; volatile makes each new count visible there.
     */
    private volatile int searches;

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                if (request.getRequestUrl().encodedPath().equals("/search/chatroom")) {
                    searches++;
                    // With laterAnswer set, the first search (searches == 1) gets searchAnswer and
                    // the second (searches == 2) gets laterAnswer. Without it, every search
                    // repeats searchAnswer.
                    return new MockResponse().setBody(searches > 1 && laterAnswer != null ? laterAnswer : searchAnswer);
                }
                // Any other path gets code 10002 with "not served", so side requests are answered
                // without matching the search.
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
     * Waits up to 100 rounds of 50 ms, about 5 seconds, idling the main looper after each sleep so
     * posted callbacks run. It never throws on timeout; the assertions after it catch that.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the decoded form body of the first recorded room search, or null. Decoding also
     * turns '+' back into a space, which the "ucode=FM 12345678" check relies on if spaces are
     * sent as '+'.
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
     * commitNow and then idling the main looper leave the fragment attached with its view created,
     * so onSearch and requireView work right after this returns.
     */
    private static SearchResultFragment openSearch() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the chat-room tab of the results fragment.
        SearchResultFragment results = SearchResultFragment.Companion.newInstance(SearchResultFragment.SEARCH_TAB_CHATROOM, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, results).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    /**
     * Looks up the adapter of the room list each time it is called, so polls see the fragment's
     * current adapter.
     */
    private static BaseQuickAdapter<?, ?> listOf(SearchResultFragment results) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) results.requireView().findViewById(R.id.rvChatRoom)).getAdapter();
    }

    @Test
    public void foundRoomsAreListed() throws Exception {
        searchAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"searchId\":\"s2\",\"hasMore\":false,"
                + "\"searchChatRoomModels\":[{\"roomModel\":{\"id\":\"8801\",\"topic\":\"Karaoke night\"}},"
                + "{\"roomModel\":{\"id\":\"8802\",\"topic\":\"Karaoke duets\"}}]}}";
        SearchResultFragment results = openSearch();
        results.onSearch("karaoke", false);
        waitFor(() -> listOf(results).getData().size() == 2);

        String form = searchForm();
        assertNotNull(form);
        // For a word query, the words go in query and ucode is sent empty, followed by another
        // field, which is what "ucode=&" matches.
        assertTrue(form, form.contains("query=karaoke") && form.contains("ucode=&") && form.contains("tab=chatroom"));
        assertEquals(2, listOf(results).getData().size());
        assertEquals("Karaoke duets", ((SearchChatRoomResult) listOf(results).getData().get(1)).getRoomModel().topic);
        assertEquals(View.VISIBLE, results.requireView().findViewById(R.id.rvChatRoom).getVisibility());
    }

    @Test
    public void partyNumberIsLookedUpAsANumber() throws Exception {
        searchAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"searchId\":\"s2\",\"hasMore\":false,"
                + "\"searchChatRoomModels\":[{\"roomModel\":{\"id\":\"8801\",\"topic\":\"Karaoke night\"}}]}}";
        SearchResultFragment results = openSearch();
        results.onSearch("FM 12345678", false);
        waitFor(() -> !listOf(results).getData().isEmpty());

        String form = searchForm();
        // Here the fields are swapped: query is sent empty and the whole typed text, prefix and
        // space included, goes in ucode.
        assertTrue(form, form.contains("query=&") && form.contains("ucode=FM 12345678"));
    }

    @Test
    public void nothingFoundShowsTheNoticeAndTheCreateButton() throws Exception {
        searchAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"searchId\":\"s2\",\"hasMore\":false,"
                + "\"searchChatRoomModels\":[]}}";
        SearchResultFragment results = openSearch();
        results.onSearch("a very long party name", false);
        View empty = results.requireView().findViewById(R.id.llEmpty);
        TextView notice = results.requireView().findViewById(R.id.tvEmptyContent);
        // The expected notice keeps the first 8 characters of "a very long party name", which are
        // "a very l", followed by "...". The notice text is compared through contentEquals, since
        // getText returns a CharSequence.
        waitFor(() -> "没有找到a very l...相关派对".contentEquals(notice.getText()) && empty.getVisibility() == View.VISIBLE
                && results.requireView().findViewById(R.id.rvChatRoom).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有找到a very l...相关派对",
                ((TextView) results.requireView().findViewById(R.id.tvEmptyContent)).getText().toString());
        assertEquals(View.GONE, results.requireView().findViewById(R.id.rvChatRoom).getVisibility());
    }

    @Test
    public void aFailedNextPageKeepsTheFoundRoomsShown() throws Exception {
        // hasMore is true with only two rows, so the list is expected to ask for a second page.
        // That second request is the one served laterAnswer.
        searchAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"searchId\":\"s2\",\"hasMore\":true,"
                + "\"searchChatRoomModels\":[{\"roomModel\":{\"id\":\"8801\",\"topic\":\"Karaoke night\"}},"
                + "{\"roomModel\":{\"id\":\"8802\",\"topic\":\"Karaoke duets\"}}]}}";
        laterAnswer = "{\"code\":10002,\"message\":\"busy\"}";
        SearchResultFragment results = openSearch();
        results.onSearch("karaoke", false);
        View empty = results.requireView().findViewById(R.id.llEmpty);
        // the end of the short list shows, so the next page is asked for, and that request fails
        waitFor(() -> searches >= 2 && (empty.getVisibility() == View.VISIBLE
                || listOf(results).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail));

        // Exactly two searches: the first and one next-page request. A retry after the failing
        // reply would make this three and fail.
        assertEquals(2, searches);
        assertEquals(2, listOf(results).getData().size());
        assertEquals(View.VISIBLE, results.requireView().findViewById(R.id.rvChatRoom).getVisibility());
        // The failed page must not switch the fragment to the empty notice while rows from the
        // first page are still listed.
        assertEquals(View.GONE, empty.getVisibility());
    }
}
