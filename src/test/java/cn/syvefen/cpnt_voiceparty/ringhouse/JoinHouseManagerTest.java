/*
 * Runs JoinHouseManager.joinRoom against a local MockWebServer that every API host is pointed at,
 * then checks what the join leaves behind: the started activity intent, the driver registered
 * under that intent's key, the latest toast, or the callback's result. Setup installs a dispatcher
 * that records each request and answers by URL path from the answers map. It also initialises MMKV
 * and SKV, installs a signed-in user in DataCenter and maps each DomainsManager domain to the
 * server, all before any test calls joinRoom. Each test fills answers first, calls joinRoom, then
 * polls with waitFor until the asynchronous result shows. Teardown unbinds any driver still
 * registered and clears the user, so the next test starts with neither.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Joining a party room, as ChatRoomRouter hands the join on once the room's resources are ready: the
 * server's yes opens the room screen for that room with the room's driver; its no shows its reason
 * and opens nothing; an answer without a room tells the caller the join failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class JoinHouseManagerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server and starts with
     * empty answers and sent lists.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Response bodies keyed by encoded URL path, e.g. "/live/join"; the query string is not part
     * of the key, so one entry answers every query to that path.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Every request the server received, in arrival order. Access is synchronized on the list
     * itself because the dispatcher adds from the server's threads while sentTo reads from the
     * test thread.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        // The dispatcher is set before server.start(), so every request the server ever accepts
        // goes through it.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                // A path with no registered answer gets a fixed body whose message reads "not
                // served", so an unplanned request still gets parseable JSON.
                String body = answers.get(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody(body != null ? body : "{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Mine me = new Mine();
        // The id is stored in the form DataCenter.genUserIdEcpt produces for "10086", not as the
        // plain string.
        me.userIdEcpt = DataCenter.genUserIdEcpt("10086");
        me.signature = "Evening breeze";
        // DataCenter's static user field is replaced by reflection so the join runs as this
        // signed-in user; tearDown sets it back to null.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        Map<String, String> hosts = new HashMap<>();
        // Every domain key known for index 0 maps to the same server root, so whichever host a
        // request picks, it reaches this dispatcher.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        // Runs only after the map is complete, so the clients RingNet builds afterwards use the
        // server's URL.
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        // A successful join leaves its driver reachable here. Unbinding it keeps it from reaching
        // the next test, where the refused join asserts that no driver exists.
        RingHouseDriver driver = RingHouseExtensionKt.getRingHouseDriver();
        if (driver != null) {
            HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        }
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), running the main looper after each sleep so
     * posted UI work such as starting an activity or showing a toast happens. On timeout it
     * returns quietly and leaves the failure to the assertions that follow.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first recorded request whose encoded path equals path, or null; later requests
     * to the same path are not looked at.
     */
    private RecordedRequest sentTo(String path) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) return r;
            }
        }
        return null;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet; otherwise the toast's view is cast to TextView to
        // read its text.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /**
     * Builds the intent data a room list would pass: only the room id and join type 3 are set, and
     * the accepted-join test checks that both reach the request form.
     */
    private static RoomIntentData room(String roomId) {
        RoomIntentData data = new RoomIntentData();
        data.setRoomId(roomId);
        data.setJoinType(3);
        return data;
    }

    @Test
    public void acceptedJoinOpensTheRoomScreenWithItsDriver() throws Exception {
        // An accepted answer carrying a chatRoomModel whose topic is later read back from the
        // driver, proving the driver was built from this answer.
        answers.put("/live/join", "{\"code\":10001,\"message\":\"\",\"data\":{\"roomId\":\"5501\",\"joinResult\":true,"
                + "\"token\":\"tk\",\"chatRoomModel\":{\"id\":\"5501\",\"topic\":\"Night songs\",\"creator\":\"u9\",\"voiceChannelCode\":\"1\","
                + "\"classifyCode\":2},\"roomerModel\":{\"microState\":\"0\",\"microSwitchState\":\"0\"}}}");
        Application app = RuntimeEnvironment.getApplication();
        // With no callback passed, success shows only as a started activity.
        JoinHouseManager.INSTANCE.joinRoom(room("5501"), null, null);
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        RecordedRequest join = sentTo("/live/join");
        assertNotNull(join);
        // The join goes out as a URL-encoded form, so its fields appear as key=value pairs;
        // readUtf8 drains the body buffer, so it is read once into form.
        String form = join.getBody().readUtf8();
        assertTrue(form, form.contains("roomId=5501") && form.contains("joinType=3"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(RingHouseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5501", started.getStringExtra("roomId"));
        // The intent carries only a key, and the driver is looked up in HouseDriverManager; this
        // registry entry is what tearDown unbinds.
        RingHouseDriver driver = HouseDriverManager.INSTANCE.getDriverByDriverKey(started.getStringExtra("driverKey"));
        assertNotNull(driver);
        assertEquals("Night songs", RingHouseExtensionKt.getChatRoomModel(driver).getTopic());
    }

    @Test
    public void refusedJoinShowsTheReasonAndOpensNothing() throws Exception {
        // joinResult false with a failure description; the test expects that description as the
        // toast text.
        answers.put("/live/join", "{\"code\":10001,\"message\":\"\",\"data\":{\"roomId\":\"5502\",\"joinResult\":false,"
                + "\"joinFailedCode\":3,\"joinFailedDesc\":\"This party is full\"}}");
        Application app = RuntimeEnvironment.getApplication();
        JoinHouseManager.INSTANCE.joinRoom(room("5502"), null, null);
        // Waits until the latest toast carries exactly the refusal text.
        waitFor(() -> "This party is full".equals(latestToast()));

        assertEquals("This party is full", latestToast());
        // Nothing was queued as a started activity, and no driver was created.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(RingHouseExtensionKt.getRingHouseDriver());
    }

    @Test
    public void joinAnsweredWithoutARoomTellsTheCallerItFailed() throws Exception {
        // The success envelope with a null data value, so there is no room to open.
        answers.put("/live/join", "{\"code\":10001,\"message\":\"\",\"data\":null}");
        List<JoinHouseManager.JoinCallbackData> heard = new ArrayList<>();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE; each
        // call is collected in heard.
        JoinHouseManager.INSTANCE.joinRoom(room("5503"), null, result -> {
            heard.add(result);
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> !heard.isEmpty());

        // Exactly one callback, with state -1, and no activity started.
        assertEquals(1, heard.size());
        assertEquals(-1, heard.get(0).getState());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
