/*
 * Shows a user's posts on the user page against a MockWebServer and checks that they are requested
 * and listed. setUp makes the dispatcher answer the first homepage page with two text posts and
 * marks the shadow network online. It then resets the net layer to the real domain map and swaps
 * the two API objects in ApiConstants for ones bound to the server, so the feed's calls land
 * there. The test looks up the square service so the feed's holder factories are registered, and
 * adds the fragment to a bare activity. It then waits for the homepage request, lets the main
 * looper run, lays the list out and looks for each post's text.
 */
package cn.syvefen.android.component.square.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.android.square.compoentservice.SquareService;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A user's posts on the user page: the list that the square's holder factories build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class UserMeSquareFragmentTest {

    /**
     * Two text posts by the same encrypted author, 901 then 900, with the newer createTime first.
     */
    private static final String POSTS = "{\"code\":10001,\"message\":\"ok\",\"data\":{\"type\":0,\"postList\":["
            + "{\"id\":901,\"type\":\"TEXT\",\"content\":\"周末去看海\",\"authorIdEcpt\":\"ta-ecpt\",\"createTime\":1797000000000},"
            + "{\"id\":900,\"type\":\"TEXT\",\"content\":\"第一次发瞬间\",\"authorIdEcpt\":\"ta-ecpt\",\"createTime\":1796900000000}]}}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the first page, sent without lastId, gets the posts. A request for a
                // further page gets null data, so the list holds just these two.
                if (request.getPath().startsWith("/v5/post/homepage") && !request.getPath().contains("lastId=")) {
                    return new MockResponse().setBody(POSTS);
                }
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The phone is online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // The real domain map stays in place here; requests reach the server because the API
        // objects below are replaced instead.
        RingNet.reset(DomainsManager.getDomainMap(0));
        ApiConstants.NEW_APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());
        ApiConstants.APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        // The start's emoji task.
        EmojiManager.install(new IosEmojiProvider());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given one, comparing
     * content so styled text also matches; returns null when none does.
     */
    private static TextView text(View view, String text) {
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
    public void theUsersPostsThatTheServerAnswersAreListed() throws Exception {
        // The start looks the square service up once (HeavenModel.init), which registers the feed's factories.
        assertNotNull(RingRouter.instance().service(SquareService.class));
        // The user page puts the post list into its container as MeFragment does.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserMeSquareFragment posts = UserMeSquareFragment.Companion.newInstance(2, "ta-ecpt");
        // commitNow creates the fragment and its view at once, which starts its first load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();

        // Each take waits up to 5 s, and other requests are skipped until the homepage one
        // arrives. A timeout leaves null, which the assertNotNull below reports.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/v5/post/homepage")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        // About 600 ms of short sleeps with idles, so the answer parsed off the main thread can be
        // posted back and bound into rows.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(request);
        assertEquals("ta-ecpt", request.getRequestUrl().queryParameter("userIdEcpt"));
        RecyclerView list = host.findViewById(R.id.userSquareRecyclerView);
        // An exact 1080 by 4000 pass is forced so the RecyclerView creates and sizes rows for both
        // posts; without a layout it would have no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertNotNull(text(list, "周末去看海"));
        assertNotNull(text(list, "第一次发瞬间"));
        // each row gives its post's text room to be read
        assertTrue(text(list, "周末去看海").getWidth() > 0 && text(list, "周末去看海").getHeight() > 0);
        assertTrue(text(list, "第一次发瞬间").getWidth() > 0 && text(list, "第一次发瞬间").getHeight() > 0);
    }
}
