/*
 * Drives StarRankActivity under Robolectric against a MockWebServer whose dispatcher answers the
 * rank-home path with a fixed period and two venues, and every other path with an empty success.
 * setUp saves and replaces the default time zone, starts the server, marks the shadow network as
 * having internet and points ApiConstants.APIA at the server; tearDown puts the zone back. Each
 * test opens the screen through open, which builds the activity with a verticalCode extra and then
 * settles the main looper. It then reads the period label, the tab names through tabs and the
 * pager's current page. The online flag lets a test make the dispatcher answer 503 between two
 * openings.
 */
package cn.syvefen.android.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import cn.brarilio.android.util.DomainsManager;
import cn.melvono.lib.ring_view.tablayout.RingTabLayout;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingApiManager;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.lib.basic.app.TestMartianApp;
import cn.syvefen.lib.basic.utils.SPUtils;
import okhttp3.mockwebserver.Dispatcher;
import com.tencent.mmkv.MMKV;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Opening the star rank ("/square/medalRank"): this period's venues, the one asked for in front. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class StarRankActivityTest {

    /** 2026-12-07 and 2026-12-13, 12:00 UTC. */
    private static final String HOME = "{\"code\":10001,\"message\":\"ok\",\"data\":{"
            + "\"rankCycle\":{\"startTime\":1796644800000,\"endTime\":1797163200000},"
            + "\"verticalList\":[{\"name\":\"音乐\",\"code\":\"music\"},{\"name\":\"游戏\",\"code\":\"game\"}]}}";

    /**
     * JUnit makes a new instance for each test, so each test gets its own server; tearDown shuts
     * it down.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the default zone from before setUp so tearDown can restore it for later tests in the
     * same JVM.
     */
    private TimeZone zone;
    /**
     * Read by the dispatcher on the server's thread for every request; once false, every path,
     * rank home included, gets a 503.
     */
    private boolean online = true;

    @Before
    public void setUp() throws Exception {
        // Saved before the override below, because the expected period label is formatted in the
        // default zone and must read the same on any machine.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Checked first, so going offline fails the rank-home request too, not only the
                // others.
                if (!online) {
                    return new MockResponse().setResponseCode(503);
                }
                // A prefix match, so the rank-home request matches whatever query string follows
                // the path.
                if (request.getPath().startsWith("/medal/rank/home")) {
                    return new MockResponse().setBody(HOME);
                }
                // Any other request gets a success code with null data.
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        // The server must be started before server.url is read at the end of setUp.
        server.start();
        // MMKV has to be initialised before any app code reads its key-value storage.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The phone is online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This local capabilities object is named online and hides the boolean field only until
        // the end of setUp; the dispatcher above was written before it and refers to the field.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Attaches the internet capability to the active network, so a connectivity check made
        // through the shadow ConnectivityManager sees the phone as online.
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        RingNet.reset(DomainsManager.getDomainMap(0));
        // From here on the app's APIA calls go to the mock server's root URL.
        ApiConstants.APIA = RingApiManager.getInstance().obtainApiByUrl(server.url("/").toString());
        // Clears the stored rank-home entry so a test starts without venues saved by an earlier
        // one; the offline test depends on what its first opening stores.
        SPUtils.remove("sp_key_rank_home_info");
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(zone);
        server.shutdown();
    }

    private ActivityController<StarRankActivity> controller;

    /**
     * setup() runs the activity through create, start and resume, and settle then lets the
     * asynchronous answer reach the views; the controller is kept so a test can recreate the
     * screen.
     */
    private StarRankActivity open(String verticalCode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarRankActivity.class)
                .putExtra("verticalCode", verticalCode);
        controller = Robolectric.buildActivity(StarRankActivity.class, intent).setup();
        settle();
        return controller.get();
    }

    /**
     * Thirty rounds of sleeping 30 ms and idling give about 900 ms: the sleep lets the network
     * thread finish, and idle runs whatever it posted to the main looper.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Reads the name view from each tab's custom view in tab order; a tab without a custom view
     * would throw here.
     */
    private static List<String> tabs(StarRankActivity screen) {
        RingTabLayout tabs = screen.findViewById(R.id.ringRankCategory);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.ring_rank_tab_name))
                    .getText().toString());
        }
        return names;
    }

    @Test
    public void theRankShowsThisPeriodsVenuesWithTheOneAskedForInFront() throws Exception {
        StarRankActivity screen = open("music");

        // The label's two ends come from HOME's two timestamps read in UTC.
        assertEquals("榜单周期：2026.12.07 ~ 12.13",
                ((TextView) screen.findViewById(R.id.ring_rank_time)).getText().toString());
        // The main venue comes first and the server's venues follow in their given order.
        assertEquals(List.of("主会场", "音乐", "游戏"), tabs(screen));
        // "music" is the first server venue, but index 0 is the main venue, so it lands on page 1.
        assertEquals(1, ((ViewPager2) screen.findViewById(R.id.ringRankViewPager)).getCurrentItem());
    }

    @Test
    public void offlineTheLastLoadedVenuesAreShown() throws Exception {
        // The first opening, while online, loads the venues so a later opening has something to
        // show.
        open("");
        // From now on every request gets a 503.
        online = false;

        StarRankActivity again = open("game");

        assertEquals(List.of("主会场", "音乐", "游戏"), tabs(again));
        // "game" is the second server venue, so it sits on page 2 after the main venue, even
        // though this list was not fetched now.
        assertEquals(2, ((ViewPager2) again.findViewById(R.id.ringRankViewPager)).getCurrentItem());
    }

    @Test
    public void doubleTappingTheRankTabBeforeAnyVenueLoadedDoesNotCrash() throws Exception {
        // Offline before the first opening, so no venue list has been loaded or stored.
        online = false;
        StarRankActivity screen = open("");

        RingStarRankFragment rank = (RingStarRankFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.layout_container);
        // The fragment in the container must handle the double tap and report it handled even with
        // no venues loaded.
        assertTrue(rank.onTabDoubleTap());
    }

    @Test
    public void theVenuesStayWhenTheScreenIsRebuilt() throws Exception {
        open("music");

        // Recreating destroys the activity and builds a new one; settling lets any reload land
        // before the tabs are read.
        controller.recreate();
        settle();

        assertEquals(List.of("主会场", "音乐", "游戏"), tabs(controller.get()));
    }
}
