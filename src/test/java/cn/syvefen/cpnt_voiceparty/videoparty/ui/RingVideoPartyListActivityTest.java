/*
 * Drives the video party list and create pages end to end under Robolectric, with every API host
 * pointed at a local MockWebServer. Setup fills a path-to-body map that the server's dispatcher
 * answers from, records each request, installs a signed-in user and rewires the network hosts;
 * teardown clears the user and stops the server. Each test opens a page through the router and
 * picks up the started activity with nextStarted. It then polls the main looper with waitFor until
 * the wanted text is laid out, and only then taps or asserts.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;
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

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyListLoadingView;

/**
 * The video party list as its route ("/chat/videoRoomList") opens it: the listed rooms show as
 * cards; its create button opens the creation page, where a voice party is named in the name
 * dialog and created.
 */
@RunWith(RobolectricTestRunner.class)
public class RingVideoPartyListActivityTest {

    /**
     * Serves requests on its own threads, so they arrive while the test thread is polling in
     * waitFor.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Response body per encoded URL path; a test may overwrite an entry before it opens a page, as
     * the failed-load test does for the room list.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Every request the server received, in arrival order; the dispatcher writes it and sentTo
     * reads it, both holding its lock.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        answers.put("/video/config/getAllCategory", ok("[{\"categoryId\":1,\"type\":200,\"categoryName\":\"全部\"},"
                + "{\"categoryId\":3,\"type\":200,\"categoryName\":\"聊天\"}]"));
        // One room whose topic, host signature and user count 5 are the texts the first test waits
        // for.
        answers.put("/video/room/queryRoomListV2", ok("{\"pageCursor\":\"\",\"roomList\":[{\"roomType\":1,"
                + "\"roomInfo\":{\"roomId\":\"901\",\"topic\":\"Sunday movie night\",\"stateName\":\"聊天中\",\"userCnt\":5,\"categoryName\":\"聊天\"},"
                + "\"userBaseInfo\":{\"signature\":\"Host Lin\",\"avatarName\":\"a1\",\"avatarColor\":\"#F5E3C8\"}}]}"));
        answers.put("/video/auth/queryAuthPass", ok("{\"result\":true}"));
        // Creation is answered with result false, so the first test checks only what was sent, not
        // what the page does next.
        answers.put("/video/room/createAndJoin", ok("{\"result\":false,\"failedMsg\":\"稍后再试\"}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                // Unknown paths give null here and fall through to the fallback answer below.
                String body = answers.get(request.getRequestUrl().encodedPath());
                // Any request with pageIndex 2 gets an empty room list, so only the one room of
                // the first page is ever served.
                if ("2".equals(request.getRequestUrl().queryParameter("pageIndex"))) body = ok("{\"pageCursor\":\"\",\"roomList\":[]}");
                // Fallback envelope with code 10002 instead of the 10001 that ok uses; the
                // failed-load test shows the list answers this code with its error text.
                return new MockResponse().setBody(body != null ? body : "{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10086");
        // The signed-in user is a static field on DataCenter; it carries id 10086 in the encrypted
        // form made by the same helper the app uses, and tearDown sets it back to null.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        Map<String, String> hosts = new HashMap<>();
        // Every key of domain map 0 is sent to the server's root URL, so whichever host a request
        // picks, it lands on the local server.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Wraps data in the envelope with code 10001 and an empty message; data is spliced in raw, so
     * it must already be valid JSON, an array or an object.
     */
    private static String ok(String data) {
        return "{\"code\":10001,\"message\":\"\",\"data\":" + data + "}";
    }

    /**
     * Polls up to 200 times. Each round sleeps 20 ms of real time for the network threads, then
     * advances the paused main looper by 50 ms, so it gives up after about 4 s real and 10 s
     * looper time. It never fails by itself: callers assert afterwards, and a condition with side
     * effects, such as tap, is retried until it returns true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * First recorded request whose encoded path equals path, or null if none has arrived yet.
     */
    private RecordedRequest sentTo(String path) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) return r;
            }
        }
        return null;
    }

    /** The shown view with this text, if it has a size on screen. */
    private static View shown(View view, String text) {
        // An invisible view hides its whole subtree, so the search stops here; the search is
        // depth-first and returns the first view whose whole text equals text.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
                && view.getWidth() > 0 && view.getHeight() > 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown loading placeholder of the list, if any. */
    private static View shownLoading(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RingVideoPartyListLoadingView) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownLoading(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text, as a finger on it (or the row holding it) would. */
    private static boolean tap(View root, String text) {
        View v = shown(root, text);
        if (v == null) return false;
        // Climbs to the nearest clickable ancestor, or to the top view if none is clickable, only
        // to check that it is enabled; the tap itself still goes to the text view v.
        View row = v;
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        if (!row.isEnabled()) return false;
        Tap.on(v);
        return true;
    }

    /**
     * Waits for the app to start an activity of type, builds it from that very intent and runs it
     * through setup, so the page sees the extras the router put in.
     */
    private <T extends Activity> T nextStarted(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Each call takes the intent off the queue, so intents for other classes seen while
            // waiting are dropped.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        assertNotNull(type.getName(), started[0]);
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    @Test
    public void listShowsRoomsAndAVoicePartyIsCreated() throws Exception {
        // Navigates with the router's own context; the second test passes the application instead.
        RingRouter.instance().build("/chat/videoRoomList").navigate();
        RingVideoPartyListActivity list = nextStarted(RingVideoPartyListActivity.class);
        View root = list.getWindow().getDecorView();
        // Each text must be on screen with a size, which means the room list arrived and the card
        // for room 901 was laid out.
        waitFor(() -> shown(root, "Sunday movie night") != null && shown(root, "Host Lin") != null && shown(root, "5") != null);
        assertNotNull(shown(root, "Sunday movie night"));
        assertNotNull(shown(root, "Host Lin"));
        assertNotNull(shown(root, "5"));

        // The microphone permission is granted before the create page is reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(tap(root, "创建派对"));
        RingVideoPartyCreateActivity create = nextStarted(RingVideoPartyCreateActivity.class);
        View page = create.getWindow().getDecorView();
        waitFor(() -> shown(page, "聊天") != null);
        assertTrue(tap(page, "语音"));
        // tap is the condition here, so it is retried until the name prompt is shown and tapped.
        waitFor(() -> tap(page, "给派对起个名字吧"));
        Fragment nameDialog = create.getSupportFragmentManager().findFragmentByTag("RingVideoPartyEditNameDialog");
        assertNotNull(nameDialog);
        // Waits until the dialog's view has been laid out, since tap only finds views with a size.
        waitFor(() -> nameDialog.requireView().getHeight() > 0);
        ((EditText) nameDialog.requireView().findViewById(R.id.etContent)).setText("Late talk");
        assertTrue(tap(nameDialog.requireView(), "确定"));
        waitFor(() -> shown(page, "Late talk") != null);
        assertTrue(tap(page, "创建派对"));
        waitFor(() -> sentTo("/video/room/createAndJoin") != null);

        // The request body is read as JSON: the name typed in the dialog, the value 2 the page
        // sends after 语音 was chosen, and category 1, the first entry of the stub category list.
        JSONObject body = new JSONObject(sentTo("/video/room/createAndJoin").getBody().readUtf8());
        assertEquals("Late talk", body.getString("topic"));
        assertEquals(2, body.getInt("onlineType"));
        assertEquals(1, body.getInt("categoryId"));
    }

    @Test
    public void failedFirstLoadShowsTheErrorWithoutTheLoadingPlaceholder() throws Exception {
        // Set before navigating, so the very first room list request already gets this code
        // instead of the ok envelope.
        answers.put("/video/room/queryRoomListV2", "{\"code\":10002,\"message\":\"busy\"}");
        // from this test's application: the router keeps the context of the first test that set it up
        RingRouter.instance().build("/chat/videoRoomList").navigate(RuntimeEnvironment.getApplication());
        RingVideoPartyListActivity list = nextStarted(RingVideoPartyListActivity.class);
        View root = list.getWindow().getDecorView();
        waitFor(() -> shown(root, "派对列表加载失败") != null);
        assertNotNull(shown(root, "派对列表加载失败"));
        // After the failed first load, no visible RingVideoPartyListLoadingView is left anywhere
        // in the window.
        assertNull(shownLoading(root));
    }
}
