package cn.syvefen.cpnt_voiceparty.videoparty.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import app.live.chat.LiveChatManager;
import cn.brarilio.android.ScreenPng;
import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.SDnsAddress;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.startup.utils.TaskAppHelper;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.flutter.RingVideoPartyRouterFlutterDelegate;
import cn.syvefen.imlib.connection.ShadowRealSleepSystemClock;
import cn.syvefen.lib.abtest.ABDev;
import liveroomserver.LiveRoomPeer;
import liveroomserver.LiveRoomServer;

/**
 * The native party screen (RingVideoPartyDetailActivity), chosen on the AB screen (experiment 210809
 * set to "a"): a party joined from the video party list shows its title, its seats with their users
 * and the owner's tag; a text typed in its input shows in its message list, and so does another
 * user's text from the room's message server (stubs/liveroomserver). A PNG of the screen goes to
 * /tmp/video-party/party.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = ShadowRealSleepSystemClock.class) // the room connection's heartbeat sleeps for real
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RingVideoPartyDetailActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        answers.put("/video/config/getAllCategory", ok("[{\"categoryId\":1,\"type\":200,\"categoryName\":\"全部\"}]"));
        answers.put("/video/room/queryRoomListV2", ok("{\"pageCursor\":\"\",\"roomList\":[{\"roomType\":1,"
                + "\"roomInfo\":{\"roomId\":\"902\",\"topic\":\"Sunset Sketch Club\",\"stateName\":\"聊天中\",\"userCnt\":3},"
                + "\"userBaseInfo\":{\"signature\":\"Painter Mo\"}}]}"));
        answers.put("/video/room/join", ok("{\"result\":true,\"data\":{\"roomId\":\"902\",\"videoRoomModel\":{\"roomId\":\"902\","
                + "\"ownerId\":\"77\",\"topic\":\"Sunset Sketch Club\",\"state\":1,\"connectTypeId\":2},"
                + "\"roomUserModel\":{\"userId\":\"10086\",\"signature\":\"Evening breeze\",\"role\":3,\"onlineType\":0}}}"));
        answers.put("/video/member/getOnlineMembers", ok("{\"result\":true,\"data\":["
                + "{\"userId\":\"77\",\"signature\":\"Painter Mo\",\"role\":1,\"online\":1,\"onlineType\":2,\"seatNo\":0,\"microState\":\"1\"},"
                + "{\"userId\":\"78\",\"signature\":\"Brush Li\",\"role\":2,\"online\":1,\"onlineType\":2,\"seatNo\":1,\"microState\":\"0\"}]}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = answers.get(request.getRequestUrl().encodedPath());
                if ("2".equals(request.getRequestUrl().queryParameter("pageIndex"))) body = ok("{\"pageCursor\":\"\",\"roomList\":[]}");
                return new MockResponse().setBody(body != null ? body : "{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start and the user's login set up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10086");
        me.userId = 10086;
        me.signature = "Evening breeze";
        me.avatarName = "avatar-10086";
        me.avatarBgColor = "#F5E3C8";
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        DataCenter.putToken("token-10086");
        Map<String, String> hosts = new HashMap<>();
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

    private static String ok(String data) {
        return "{\"code\":10001,\"message\":\"\",\"data\":" + data + "}";
    }

    /** Runs the main looper until done, for up to 10 s of real time (the room's sockets run in real time). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The shown view with this text, if it has a size on screen. */
    private static View shown(View view, String text) {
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

    /** Taps the shown text, as a finger on it (or the row holding it) would. */
    private static boolean tap(View root, String text) {
        View v = shown(root, text);
        if (v == null) return false;
        View row = v;
        while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
        if (!row.isEnabled()) return false;
        Tap.on(v);
        return true;
    }

    private static <T extends Activity> T nextStarted(Class<T> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitFor(() -> {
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
    public void joinedPartyShowsItsSeatsAndTexts() throws Exception {
        // the AB screen's dev value for experiment 210809 (what its dialog's confirm stores); a new start of the app reads it
        ABDev.devModify("210809", "a");
        RingVideoPartyRouterFlutterDelegate.INSTANCE.setFirst(true);
        // the room engines are in place, as a download leaves them
        ReflectionHelpers.setStaticField(SoGuardUtils.class, "sAgoraSoExist", true);
        LiveRoomServer live = new LiveRoomServer();
        try {
            // the room's message server on this machine, named by the client's address handler; then the start's live init
            LiveChatManager.getInstance().setIpHandler(() -> new SDnsAddress("127.0.0.1", live.getPort()));
            TaskAppHelper.INSTANCE.initLiveManager();
            RingRouter.instance().build("/chat/videoRoomList").navigate();
            RingVideoPartyListActivity list = nextStarted(RingVideoPartyListActivity.class);
            waitFor(() -> tap(list.getWindow().getDecorView(), "Sunset Sketch Club"));
            RingVideoPartyDetailActivity party = nextStarted(RingVideoPartyDetailActivity.class);
            View root = party.getWindow().getDecorView();
            waitFor(() -> shown(root, "Brush Li") != null && live.members("902").contains("10086"));
            assertNotNull(shown(root, "Sunset Sketch Club"));
            assertNotNull(shown(root, "Painter Mo"));
            assertNotNull(shown(root, "Brush Li"));
            assertNotNull(shown(root, party.getString(R.string.c_vp_video_party_owner_tag)));

            assertTrue(tap(root, party.getString(R.string.c_vp_room_say_something)));
            RingVideoPartyInputDialog[] input = new RingVideoPartyInputDialog[1];
            waitFor(() -> {
                for (Fragment f : party.getSupportFragmentManager().getFragments()) {
                    if (f instanceof RingVideoPartyInputDialog && f.getView() != null) input[0] = (RingVideoPartyInputDialog) f;
                }
                return input[0] != null;
            });
            ((EditText) input[0].requireView().findViewById(R.id.etInputView)).setText("Who brought charcoal?");
            Tap.on(input[0].requireView().findViewById(R.id.btnSend));
            RecyclerView messages = party.findViewById(R.id.rvMessage);
            waitFor(() -> shown(messages, "Who brought charcoal?") != null);
            assertNotNull(shown(messages, "Who brought charcoal?"));

            try (LiveRoomPeer other = new LiveRoomPeer(live, "78", "902")) {
                // a party's client joins its room with bid 1, and a room text is of type 501
                other.say("I did, and paper", 1, 501, "Brush Li");
                waitFor(() -> shown(messages, "I did, and paper") != null);
            }
            assertNotNull(shown(messages, "I did, and paper"));
            // the back key closes the input, and the list goes back under the seats
            input[0].getDialog().onBackPressed();
            waitFor(() -> !input[0].isAdded());
            ScreenPng.write(party, null, new File("/tmp/video-party/party.png"));
        } finally {
            live.close();
        }
    }
}
