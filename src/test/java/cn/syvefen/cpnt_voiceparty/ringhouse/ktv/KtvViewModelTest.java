/*
 * Calls KtvViewModel.handleAddSong with a DataBus, a song and a row position, and checks both the
 * add request the MockWebServer recorded and the DataState posted to getAddSongResult. Setup
 * initialises storage, points every host at the server, and builds a driver that carries a
 * JoinRoomBean for room 5501. The driver is bound in HouseDriverManager and also put on the bus
 * under the page's driver key, and the request's roomId is expected to match that room. Tests poll
 * with waitFor, which drains the main looper, then read the recorded add requests, the observed
 * answers or the latest toast.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.chatroom.bean.ChatRoomModel;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.client.component.middle.platform.base.vm.DataState;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel;
import cn.syvefen.cpnt_voiceparty.bean.OperationResult;
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.HouseDriverManager;
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Ordering a song in the room's KTV, as the song lists' "order" button calls it: the song is added
 * to this room's queue and the answer handed back with the row it came from; a second tap within
 * half a second is held back with a "slow down" notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class KtvViewModelTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Every request in arrival order, guarded by its own monitor because the dispatcher writes
     * from the server's threads while the test thread reads in adds().
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    /**
     * A bus made with the location-page key; setUp puts the driver on it and each test passes it
     * to handleAddSong.
     */
    private final DataBus bus = new DataBus(DataBusKey.INSTANCE.getLOCATION_PAGE());
    private RingHouseDriver driver;

    @Before
    public void setUp() throws Exception {
        // Records before answering, so a request counts whatever path it asked for.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                // Only the add path answers with result true; any other path gets a failing body.
                if (request.getRequestUrl().encodedPath().equals("/live/ktv/song/add")) {
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"result\":true}}");
                }
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key DomainsManager returns for 0 is mapped to the one local base URL, so the add
        // request lands on this server.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        // the room the person is in, as a join leaves it on the room page's bus
        JoinRoomBean joined = new JoinRoomBean();
        // roomId and chatRoomModel.id are both 5501, so whichever field is read, the first test
        // expects 5501 in the request.
        joined.roomId = "5501";
        joined.joinResult = true;
        joined.chatRoomModel = new ChatRoomModel();
        joined.chatRoomModel.id = "5501";
        driver = RingHouseDriver.Companion.firstNewInstance(false);
        // The join bean is provided on the driver under its provider key, the way a join would
        // leave it.
        driver.provideX(ProviderKey.INSTANCE.getKEY_JOIN_ROOM_BEAN(), joined);
        HouseDriverManager.INSTANCE.bindDriverMap(HouseDriverManager.INSTANCE.generatorDriverKey(), driver);
        bus.put(DataBusKey.INSTANCE.getKEY_PAGE_RING_HOUSE_DRIVER(), driver);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes setUp's bind so no driver stays bound for the next test.
        HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        server.shutdown();
    }

    /**
     * Up to 100 rounds of 50 ms, about five seconds, draining the main looper each round; on
     * timeout it returns quietly and the assertions report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Copies the add-path requests under the same lock the dispatcher writes with.
     */
    private List<RecordedRequest> adds() {
        List<RecordedRequest> out = new ArrayList<>();
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals("/live/ktv/song/add")) out.add(r);
            }
        }
        return out;
    }

    /**
     * A song with only its id set, since the id is the only song field the tests check in the
     * request.
     */
    private static KtvSongModel song(String id) {
        KtvSongModel song = new KtvSongModel();
        song.setSongId(id);
        return song;
    }

    @Test
    public void orderedSongIsAddedToThisRoomAndHandedBackWithItsRow() throws Exception {
        KtvViewModel ktv = new KtvViewModel(RuntimeEnvironment.getApplication());
        List<DataState<OperationResult>> answers = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each posted answer lands in the list.
        ktv.getAddSongResult().observeForever(answers::add);
        KtvSongModel song = song("s-42");

        ktv.handleAddSong(bus, song, 3);
        waitFor(() -> !answers.isEmpty());

        assertEquals(1, adds().size());
        // roomId and songId travel as query parameters of the add request.
        assertEquals("5501", adds().get(0).getRequestUrl().queryParameter("roomId"));
        assertEquals("s-42", adds().get(0).getRequestUrl().queryParameter("songId"));
        assertTrue(answers.get(0).getData().getResult());
        // The answer's ext map carries back the very song object and position passed in, so the
        // caller can update that row.
        assertEquals(song, answers.get(0).getExt().get("song"));
        assertEquals(3, answers.get(0).getExt().get("position"));
    }

    @Test
    public void secondTapWithinHalfASecondIsHeldBack() throws Exception {
        KtvViewModel ktv = new KtvViewModel(RuntimeEnvironment.getApplication());
        // Two calls back to back, well inside half a second, so the second is held back.
        ktv.handleAddSong(bus, song("s-42"), 3);
        ktv.handleAddSong(bus, song("s-43"), 4);
        // After the first request arrives, a further wait and drain gives a second request, had
        // one been sent, time to be recorded.
        waitFor(() -> !adds().isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, adds().size());
        assertEquals("s-42", adds().get(0).getRequestUrl().queryParameter("songId"));
        // The held-back tap leaves a toast whose text is compared below.
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals("哎呀~慢点再试试", ((TextView) toast.getView()).getText().toString());
    }
}
