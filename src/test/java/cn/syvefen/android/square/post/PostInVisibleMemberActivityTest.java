/*
 * Opens PostInVisibleMemberActivity for post 880, author "me-ecpt" and access type 3 against a
 * MockWebServer fed queued responses, and checks the paged requests it sends and the rows it
 * shows. setUp starts the server, marks the shadow network as online and points
 * ApiConstants.NEW_APIA at it. answered waits for the next request and then idles the main looper
 * so its answer is drawn. text searches the list's view tree for a TextView by its exact text,
 * which is how the tests find members, error rows and retry buttons. assertCall checks the path
 * and named query parameters.
 */
package cn.syvefen.android.square.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Seeing who can't see my post ("/post/invisibleMemberList", from the post's visibility sheet). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PostInVisibleMemberActivityTest {

    /**
     * A fresh server for each test instance; responses queued on it are handed out one per
     * request, in order.
     */
    private final MockWebServer server = new MockWebServer();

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
     * The extras go out as the postId, authorIdEcpt and accessType query parameters that the tests
     * assert.
     */
    private PostInVisibleMemberActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostInVisibleMemberActivity.class)
                .putExtra("postId", 880L).putExtra("authorId", "me-ecpt").putExtra("accessType", 3);
        return Robolectric.buildActivity(PostInVisibleMemberActivity.class, intent).setup().get();
    }

    /** Answers come back on the main thread once the IO thread has them. */
    private RecordedRequest answered() throws Exception {
        // Waits up to 5 seconds for the next request and returns null if none comes, so a later
        // assertCall on it would fail.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Twenty rounds of 30 ms, about 600 ms, let the response finish on the IO thread before
        // the main looper is idled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    /**
     * A depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null if none does.
     */
    private static TextView text(View view, String text) {
        // contentEquals compares the characters of whatever CharSequence the view holds, so styled
        // text still matches on its characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theMembersWhoCannotSeeThePostAreListed() throws Exception {
        // The total of 2 equals the two users returned, so the first page holds everyone.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{\"totalUserNum\":2,"
                + "\"accessUserList\":[{\"userIdEcpt\":\"a\",\"signature\":\"Alice\",\"avatarName\":\"a1\",\"avatarColor\":\"#fff\"},"
                + "{\"userIdEcpt\":\"b\",\"signature\":\"Bob\",\"avatarName\":\"b1\",\"avatarColor\":\"#000\"}]}}"));

        PostInVisibleMemberActivity screen = open();
        RecordedRequest request = answered();

        // The first load asks for page 1 with a page size of 20, plus the three values from the
        // intent.
        assertCall("/v4/queryAccessUser", request, "pageIndex", "1", "pageSize", "20", "accessType", "3", "postId", "880",
                "authorIdEcpt", "me-ecpt");
        View list = screen.findViewById(R.id.recyclerView);
        assertNotNull(text(list, "Alice"));
        assertNotNull(text(list, "Bob"));
    }

    @Test
    public void aFailedLoadOffersARetryThatAsksForTheFirstPageAgain() throws Exception {
        // The first request gets an HTTP 500 and the retry gets one member.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{\"totalUserNum\":1,"
                + "\"accessUserList\":[{\"userIdEcpt\":\"a\",\"signature\":\"Alice\"}]}}"));

        PostInVisibleMemberActivity screen = open();
        answered();
        View list = screen.findViewById(R.id.recyclerView);
        // A failed first page shows the full-page failure row and no members.
        assertNotNull(text(list, "数据加载失败"));
        assertNull(text(list, "Alice"));

        // Tapping the retry row must ask for page 1 again with the same parameters.
        Tap.on(text(list, "重新加载"));
        RecordedRequest retry = answered();

        assertCall("/v4/queryAccessUser", retry, "pageIndex", "1", "pageSize", "20", "accessType", "3", "postId", "880",
                "authorIdEcpt", "me-ecpt");
        assertNotNull(text(screen.findViewById(R.id.recyclerView), "Alice"));
    }

    @Test
    public void retryingAFailedNextPageAsksForThatPageAgain() throws Exception {
        // The total says 2 but only one user comes back, so the list goes on to ask for page 2,
        // and that request gets the 500 queued next.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":{\"totalUserNum\":2,"
                + "\"accessUserList\":[{\"userIdEcpt\":\"a\",\"signature\":\"Alice\"}]}}"));
        server.enqueue(new MockResponse().setResponseCode(500));

        PostInVisibleMemberActivity screen = open();
        // The first call takes the page 1 request; the next takes the page 2 request that follows
        // automatically.
        answered();
        assertCall("/v4/queryAccessUser", answered(), "pageIndex", "2");
        // A failed later page shows a retry footer with its own wording, not the full-page failure
        // row.
        Tap.on(text(screen.findViewById(R.id.recyclerView), "加载失败，点击重试"));

        // The footer's retry repeats page 2 rather than starting again from page 1.
        assertCall("/v4/queryAccessUser", answered(), "pageIndex", "2");
    }

    /** The request's path and the parameters the code sets (the app's common parameters ride along). */
    private static void assertCall(String path, RecordedRequest request, String... params) {
        // Only the named parameters are compared, with the parameter's name as each failure
        // message; any other query parameters are ignored.
        okhttp3.HttpUrl url = request.getRequestUrl();
        assertEquals(path, url.encodedPath());
        for (int i = 0; i < params.length; i += 2) {
            assertEquals(params[i], params[i + 1], url.queryParameter(params[i]));
        }
    }
}
