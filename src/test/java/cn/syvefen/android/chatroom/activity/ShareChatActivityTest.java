/*
 * Drives the share-to-chat picker under Robolectric. signIn starts a mock HTTP server and points
 * every app host at it, then sets up storage, routing, the IM layer and a signed-in user; signOut
 * clears that user and stops the server. The test stores one received text message from a peer and
 * waits until the message tab shows the signature returned by the mocked user lookup. It then
 * routes to the picker and waits until the picker shows both the recent tab's title and that
 * signature. idle and shownUntil poll the main looper with real sleeps because network and
 * database results arrive from other threads.
 */
package cn.syvefen.android.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sharing to chat ("/message/shareChatActivity", as a game's share board opens it): the recent tab lists
 * the conversations of the message tab, each with the other user's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ShareChatActivityTest {

    /**
     * User id of the signed-in account. The IM holder, the chat database and the Mine record all
     * take this id, so the stored conversation belongs to this user.
     */
    private static final String ME = "20001";
    private final MockWebServer server = new MockWebServer();
    /**
     * Peer id, new for each run, set in signIn before the dispatcher captures the value derived
     * from it.
     */
    private String peer;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        // A clock-derived id of at most nine digits: for example, a nanoTime of 123456789012345
        // gives 789012345.
        peer = String.valueOf(System.nanoTime() % 1_000_000_000L);
        String peerEcpt = DataCenter.genUserIdEcpt(peer);
        // Set before start. Requests to /users/info get a one-user list whose userIdEcpt is the
        // peer's, so the conversation row can show that user's signature. Every other path gets
        // code 10001 with null data.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/users/info")) {
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":[{\"userIdEcpt\":\""
                            + peerEcpt + "\",\"signature\":\"小鹿\",\"avatarName\":\"a1\"}]}");
                }
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Each host key of domain map 0 is pointed at the mock server's root. This runs after
        // start, so the URL carries the bound port.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // The method is reached by name through reflection and runs after RingNet.reset. Renaming
        // that static method breaks this only at run time.
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        // The IM layer gets the application context and ME. The device ids and token are empty,
        // and the crash and trace hooks do nothing.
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
        // Opened for ME before the test creates its conversation.
        ChatDbManager.getInstance().init(app, ME);
        ImBusinessManager.getInstance().init();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        me.signature = "晚风";
        // Written by reflection into DataCenter's static user field. signOut sets it back to null
        // so the next test starts signed out.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
    }

    @After
    public void signOut() throws Exception {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Once per 20 ms step, this drains the main looper and then sleeps 20 ms of real time, so
     * results posted by other threads can arrive. The last idle drains whatever came in during the
     * final sleep. For example, idle(50) runs three rounds (t = 0, 20, 40) with about 60 ms of
     * sleep.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects, depth first, the text of each TextView that isShown. isShown requires the view and
     * all its ancestors to be visible and attached.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Takes a fresh snapshot after each idle(50) and stops once it holds every wanted text, or
     * after 100 rounds (about 6 s of sleep). The last snapshot is returned either way, so the
     * caller's assert prints what was on screen. With no wanted texts it returns an empty list at
     * once.
     */
    private static List<String> shownUntil(View root, String... texts) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.containsAll(List.of(texts)); i++) {
            idle(50);
            shown.clear();
            texts(root, shown);
        }
        return shown;
    }

    @Test
    public void theRecentTabListsTheMessageTabsConversations() throws Exception {
        // A received text message of type 1 from the peer, added locally to a new conversation,
        // gives the message tab a row without any server call.
        ChatMessage said = ChatMessage.create(peer);
        said.setMsgType(1);
        said.setMsgContent(new TextMsg("周末去看海吗"));
        ChatManager.getInstance().createConversation(0, peer, true, "test")
                .addLocalMessage(ImMessage.createChatReceiveMsg(said, peer));
        // The main screen's message tab, which holds the conversations.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // navigate with the activity returns the fragment registered for this path. commitNow
        // attaches it at once, so requireView works on the next line.
        Fragment messages = (Fragment) RingRouter.instance().build("/chat/msgFragment").navigate(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, messages).commitNow();
        // The signature can only appear after the mocked /users/info reply has been applied, so
        // this also confirms the host setup.
        assertTrue(shownUntil(messages.requireView(), "小鹿").contains("小鹿"));

        // A game's share board (OpShareUtils.shareToRing) opens the picker with the link to share.
        RingRouter.instance().route("/message/shareChatActivity")
                .withString("chat_share_info_json", "{\"shareType\":2,\"title\":\"跳一跳\","
                        + "\"linkUrl\":\"appscheme://ul.share.example/smp?appid=77\"}")
                .withBoolean("isChoice", true)
                .navigate(main);
        // Robolectric records the started intent instead of launching it, so the picker is built
        // from that intent here, extras included.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShareChatActivity.class.getName(), started.getComponent().getClassName());
        ShareChatActivity picker = Robolectric.buildActivity(ShareChatActivity.class, started).setup().get();

        // Searches the picker's whole window for both the tab title and the peer's signature.
        List<String> shown = shownUntil(picker.getWindow().getDecorView(), "最近聊天", "小鹿");
        assertTrue(shown.toString(), shown.contains("最近聊天"));
        assertTrue(shown.toString(), shown.contains("小鹿"));
    }
}
