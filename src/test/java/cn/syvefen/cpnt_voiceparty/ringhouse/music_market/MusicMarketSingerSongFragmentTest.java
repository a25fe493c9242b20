/*
 * Checks that MusicMarketSingerSongFragment keeps paging after a page arrives with no songs while
 * the response still says more follow. A MockWebServer answers the singer song list by pageIndex:
 * page 1 has one song, page 2 none with hasNext true, and any later page none with hasNext false.
 * Setup points every known API host at that server and marks the network online. It also registers
 * a RingHouseDriver holding the joined room on the DataBus handed to the fragment. Requests are
 * recorded on the server's thread and read on the test thread under a lock on the list, while
 * waitFor idles the main looper so responses reach the fragment.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.music_market;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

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
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.chatroom.bean.ChatRoomModel;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.HouseDriverManager;
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** One singer's songs in the music market's song picker, paged as the list scrolls to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MusicMarketSingerSongFragmentTest {

    /**
     * Matched exactly against each request's encoded path, with the query left out.
     */
    private static final String SONGS = "/music-fair/tab/singerSongList";
    private final MockWebServer server = new MockWebServer();
    /**
     * Written by the dispatcher's thread and read by the test thread; both sides synchronize on
     * this list.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    private final DataBus bus = new DataBus(DataBusKey.INSTANCE.getLOCATION_PAGE());
    /**
     * Kept so tearDown unbinds the same driver that setUp bound.
     */
    private RingHouseDriver driver;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                // Only pageIndex picks the answer; the cursor a request sends is ignored, so page
                // 2 always gets the empty page.
                if (request.getRequestUrl().encodedPath().equals(SONGS)) {
                    String page = request.getRequestUrl().queryParameter("pageIndex");
                    if ("1".equals(page)) {
                        return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"hasNext\":true,"
                                + "\"cursor\":\"c1\",\"singerInfoDTOList\":[{\"songName\":\"晴天\"}]}}");
                    }
                    // the second page comes back empty although more are said to follow
                    if ("2".equals(page)) {
                        return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"hasNext\":true,"
                                + "\"cursor\":\"c2\",\"singerInfoDTOList\":[]}}");
                    }
                    // Page 3 and beyond end the list with hasNext false, so the test never needs
                    // more than page 3.
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"hasNext\":false,"
                            + "\"singerInfoDTOList\":[]}}");
                }
                // Any other path gets a code-10002 body, so other calls the fragment makes are
                // still answered.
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
        // Attaches the internet capability to the active network, so a query of that network's
        // capabilities reports it online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every host key in DomainsManager's map for index 0 is pointed at the server's root URL,
        // so whichever domain a request uses lands on the dispatcher.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // Uses the same domain index 0 as the map read above.
        ApiConstants.resetDomain(0, true);
        // the room the person is in, as a join leaves it on the room page's bus
        JoinRoomBean joined = new JoinRoomBean();
        joined.roomId = "5501";
        joined.joinResult = true;
        joined.chatRoomModel = new ChatRoomModel();
        joined.chatRoomModel.id = "5501";
        // The driver holds the joined room under the join key; it is bound in HouseDriverManager
        // under a fresh key and also put on the bus the fragment receives.
        driver = RingHouseDriver.Companion.firstNewInstance(false);
        driver.provideX(ProviderKey.INSTANCE.getKEY_JOIN_ROOM_BEAN(), joined);
        HouseDriverManager.INSTANCE.bindDriverMap(HouseDriverManager.INSTANCE.generatorDriverKey(), driver);
        bus.put(DataBusKey.INSTANCE.getKEY_PAGE_RING_HOUSE_DRIVER(), driver);
    }

    @After
    public void tearDown() throws Exception {
        // Unbinding keeps the manager's shared map from carrying this room into later tests.
        HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        server.shutdown();
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 s, idling the main looper each round so
     * posted callbacks run; on timeout it returns quietly and the assertion after each call
     * reports the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scans every recorded request for the song path with the given pageIndex; holding the lock
     * stops the dispatcher adding while the loop iterates.
     */
    private boolean pageAsked(String pageIndex) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(SONGS)
                        && pageIndex.equals(r.getRequestUrl().queryParameter("pageIndex"))) return true;
            }
        }
        return false;
    }

    @Test
    public void anEmptyPageWithMoreToComeStillLetsTheListAskForTheNextPage() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment gets the singer id and the bus that carries the driver set up above.
        MusicMarketSingerSongFragment songs = MusicMarketSingerSongFragment.Companion.newInstance("singer-9", bus);
        // After commitNow the test gives no scroll or other trigger, so every page request comes
        // from the fragment itself.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, songs).commitNow();
        // A request for page 2 shows that page 1's hasNext true led to a second load.
        waitFor(() -> pageAsked("2"));
        assertTrue(pageAsked("2"));

        // Page 2 came back empty with hasNext true; a request for page 3 shows the empty page did
        // not end paging.
        waitFor(() -> pageAsked("3"));

        assertTrue(pageAsked("3"));
    }
}
