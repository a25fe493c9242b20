/*
 * Brings up enough of the app to open a ConversationActivity with a peer that has no messages,
 * posts an EventRefreshChat, and fails if anything logged at error level with a throwable. Setup
 * order matters. First come the storage and emoji libraries, then a MockWebServer that every
 * domain key points to. Next are the API factory, router, IM static holder, chat database and
 * business manager. The signed-in user is set last, written straight into DataCenter's static
 * field. signOut clears that field and stops the server, so later tests start signed out.
 */
package cn.syvefen.android.component.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.event.msg.EventRefreshChat;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.lib.basic.app.TestMartianApp;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * A private chat with no messages yet (its own class: ConversationActivityTest's chat opens once per run).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class BaseConversationFragmentTest {

    /**
     * The signed-in account's id; the IM listener, the chat database and the DataCenter user all
     * use this value, so they agree on whose data is open.
     */
    private static final String ME = "20001";
    private final MockWebServer server = new MockWebServer();

    @After
    public void signOut() throws Exception {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Instead of a single idle, each 20 ms slice drains the main looper and then sleeps on the
     * real clock, so background threads get time to post their results back. For 200 ms that is
     * ten slices plus a final drain.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refreshingAnEmptyChatScrollsItsListWithoutAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only paths starting with /chat/gift/red_remind get a data object; every other
                // request gets code 10001 with null data.
                String data = request.getPath().startsWith("/chat/gift/red_remind") ? "{\"DEFEND_RED_REMIND\":false}" : "null";
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":" + data + "}");
            }
        });
        // The dispatcher is set before start, so the very first request is answered by it.
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        // Resets the net layer to the redirected hosts before the API factory is initialized by
        // reflection on the next line.
        RingNet.reset(hosts);
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        // Gives the IM layer its context and identity: the device ids and token are empty, and
        // crash reports and trace logs are dropped.
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            @Override public void onCrashReport(Throwable throwable) { }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        // Opens the chat database for ME, the same id the IM listener reports.
        ChatDbManager.getInstance().init(app, ME);
        ImBusinessManager.getInstance().init();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        // The user's userIdEcpt comes from genUserIdEcpt(ME) and is stored directly in
        // DataCenter's static user field, which signOut resets to null.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);

        // The peer id is nanoTime modulo one billion (for example, 1234567890123 gives 567890123),
        // so repeated runs against the same database are very likely to get a peer with no stored
        // messages.
        String peerEcpt = DataCenter.genUserIdEcpt(String.valueOf(System.nanoTime() % 1_000_000_000L));
        // The peer is passed as the "userIdEcpt" extra that ConversationActivity is opened with.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(app, ConversationActivity.class).putExtra("userIdEcpt", peerEcpt)).setup().get();
        BaseConversationFragment fragment = ReflectionHelpers.getField(chat, "fragment");
        idle(200);
        // Zero items confirms the chat is empty before the refresh.
        assertEquals(0, fragment.getAdapter().getItemCount());
        // Logs from opening the chat are cleared, so only output caused by the refresh is checked.
        ShadowLog.clear();

        MartianEvent.post(new EventRefreshChat()); // as a finished voice call refreshes the chat
        idle(200);
        // The check fails only on a log at ERROR or above that carries a throwable; an error
        // without a throwable, or a warning with one, still passes.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertTrue(item.msg + " " + item.throwable, item.type < Log.ERROR || item.throwable == null);
        }
    }
}
