/*
 * Runs a partner's H5 game end to end under Robolectric against one MockWebServer that serves both
 * the game's page and the app's API calls. In setUp, every known API domain is pointed at that
 * server, the router is set up, and the mini program manager is set up the way the app's start
 * does it. Each test then launches the game through PlatformFactory, builds the screen from the
 * started intent, and drives either the page's bridge or the capsule's share button. The
 * dispatcher records every request and answers from a path-to-body map, so a test primes its
 * answers before launching. It then polls with waitFor until the background work shows up on the
 * main thread.
 */
package cn.syvefen.android.miniprogram.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.miniprogram.R;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.api.Env;
import cn.syvefen.android.miniprogram.api.model.AppIcon;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.api.model.AppWindow;
import cn.syvefen.android.miniprogram.platform.PlatformFactory;
import cn.syvefen.android.miniprogram.utils.helper.LaunchPackageHelper;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * A partner's H5 game (an external union app whose page is served remotely, here by this machine): the
 * platform opens its screen, the page loads in the X5 web view and calls the app through its bridge,
 * and its share board hands a share to chat on to the chat picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class OpenPlatformActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Body to send for each encoded path; any other path, including the game's page and icon, gets
     * a small HTML page.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Every request the server has taken; it is locked because the dispatcher adds to it on the
     * server's threads while the test reads it on the main thread.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                String body = answers.get(request.getRequestUrl().encodedPath());
                return new MockResponse().setBody(body != null ? body : "<html><body>game</body></html>");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key in the app's domain map is mapped to the local server, so whichever
        // host an API call picks, it lands here.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        // Resetting RingNet with this map happens before the manager is set up, so the clients
        // built later use the local server.
        RingNet.reset(hosts);
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        // The router keeps the app it was first set up with (once a process); this JVM has one app a test.
        ReflectionHelpers.setStaticField(RingRouter.class, "sContext", app);
        // As the app's start (SmpInitTask) sets up the mini program manager.
        SMPManager.Builder builder = new SMPManager.Builder();
        // Only the fields the app's start sets are filled: the context, an app version and the
        // production environment.
        builder.applicationContext = app;
        builder.appVersion = "1.0.0";
        builder.env = Env.PROD;
        SMPManager.init(builder);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper each time so
     * results posted from background threads are delivered; it returns quietly on time-out and
     * leaves the asserts that follow to fail.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first recorded request with exactly this encoded path, or null while none has
     * arrived.
     */
    private RecordedRequest sentTo(String path) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) return r;
            }
        }
        return null;
    }

    /** The release API's answer for the game, launched as SMPManager launches it (PlatformFactory). */
    private OpenPlatformActivity launch() throws Exception {
        // Fields as the release API would give them; remoteUrl points at the local server's /game/
        // folder, and the loaded URL shows that startUrl is taken relative to it.
        AppProperty property = new AppProperty();
        property.id = "77";
        property.appId = "op-77";
        property.name = "跳一跳";
        property.description = "休闲小游戏";
        property.version = "5";
        property.createType = 1;
        property.degradeType = 1;
        property.remoteUrl = server.url("/game/").toString();
        property.startUrl = "index.html";
        property.window = new AppWindow();
        property.closeButton = 1;
        AppIcon icon = new AppIcon();
        icon.setSrc(server.url("/game/icon.png").toString());
        property.icons = new ArrayList<>(List.of(icon));
        // This version was opened before, so its launch package is on the phone.
        Files.write(new File(LaunchPackageHelper.INSTANCE.getGameDirPath("77"), "version.txt").toPath(),
                "5".getBytes(StandardCharsets.UTF_8));
        // obtain builds the platform for this property; the started activity is only recorded by
        // the shadow application, and the idle lets any posted launch work run first.
        PlatformFactory.INSTANCE.obtain(app, property).launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Fails unless this property led to the game screen and not to another screen.
        assertEquals(OpenPlatformActivity.class.getName(), started.getComponent().getClassName());
        // Building with the recorded intent runs the screen's create, start and resume with the
        // extras the platform set.
        return Robolectric.buildActivity(OpenPlatformActivity.class, started).setup().get();
    }

    private static ShadowWebView pageOf(OpenPlatformActivity screen) {
        // GameWebView wraps a system web view, whose shadow holds the page's loaded URL, bridge
        // objects and evaluated scripts.
        GameWebView game = screen.findViewById(R.id.op_webView);
        return shadowOf(game.getSystemWebView());
    }

    @Test
    public void theGamesPageLoadsFromItsServerAndItsLoginCallGetsTheServersCode() throws Exception {
        // Primed before launch; the test shows the server's code 10001 reaching the page as code 0
        // together with the data.
        answers.put("/open/getLoginCode", "{\"code\":10001,\"message\":\"\",\"data\":{\"code\":\"lc-42\"}}");
        OpenPlatformActivity screen = launch();
        ShadowWebView page = pageOf(screen);
        String loaded = page.getLastLoadedUrl();
        // startsWith rather than equals because query parameters are added to the URL, among them
        // openPlatformAppId with the property's id 77.
        assertTrue(loaded, loaded.startsWith(server.url("/game/index.html").toString()));
        assertTrue(loaded, loaded.contains("openPlatformAppId=77"));

        // What the page's script does: window.$smp.call("base.login", ...).
        Object bridge = page.getJavascriptInterface("$smp");
        // cb3 names the callback for the answer; login makes a network request first, so waitFor
        // polls until the callback script shows up.
        bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, "base.login", "{\"data\":{},\"_dscbstub\":\"cb3\"}");
        // String.valueOf turns a null script into "null", so the check does not throw before
        // anything has been evaluated.
        waitFor(() -> String.valueOf(page.getLastEvaluatedJavascript()).startsWith("cb3("));

        // The login request's body carries the property's appId, op-77, not its id 77.
        assertEquals("{\"appId\":\"op-77\"}", sentTo("/open/getLoginCode").getBody().readUtf8());
        String js = page.getLastEvaluatedJavascript();
        String encoded = js.substring(js.indexOf('"') + 1, js.lastIndexOf('"'));
        JSONObject answer = new JSONObject(URLDecoder.decode(encoded, "UTF-8"));
        assertEquals(0, answer.getInt("code"));
        // data reaches the page as a JSON string, so it is parsed a second time.
        assertEquals("lc-42", new JSONObject(answer.getString("data")).getString("code"));
    }

    @Test
    public void theCapsulesShareBoardSendsAShareToChatToTheChatPicker() throws Exception {
        answers.put("/open/getShare", "{\"code\":10001,\"message\":\"\",\"data\":{\"shareCode\":\"sc-9\"}}");
        OpenPlatformActivity screen = launch();
        // The tap starts a request for a share code; the board is expected only after the code has
        // come back.
        Tap.on(screen.findViewById(R.id.rl_share));
        // All four conditions are waited for together: the request was sent, the static shareCode
        // holds the server's value, a dialog exists, and it is showing.
        waitFor(() -> sentTo("/open/getShare") != null && "sc-9".equals(OpenPlatformShareBoard.shareCode) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog board = ShadowDialog.getLatestDialog();
        // The latest dialog must be the share board, and it shows the app's name from the
        // property.
        assertTrue(board instanceof OpenPlatformShareBoard && board.isShowing());
        assertEquals("跳一跳", ((android.widget.TextView) board.findViewById(R.id.appName)).getText().toString());

        // The chat option starts another activity, so the intent the shadow application recorded
        // is checked instead of a view.
        Tap.on(board.findViewById(R.id.share_board_chat));
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals("cn.syvefen.android.chatroom.activity.ShareChatActivity", picker.getComponent().getClassName());
        // The share goes as one JSON string extra whose linkUrl carries the game's id 77 as appid
        // and the share code as openId.
        JSONObject info = new JSONObject(picker.getStringExtra("chat_share_info_json"));
        assertEquals("跳一跳", info.getString("title"));
        assertTrue(info.getString("linkUrl"), info.getString("linkUrl").contains("appid=77") && info.getString("linkUrl").contains("openId=sc-9"));
    }
}
