/*
 * Opens the conversation list routed at "/chat/msgFragment" in a FragmentActivity and checks what
 * it shows by collecting the text of every visible TextView. signIn sets up a signed-in user, the
 * IM static holder and chat database, and a MockWebServer that answers by path prefix from the
 * answers map; "/users/info" returns the peer's profile. Two tests put a received text straight
 * into a local conversation and check its row and its long-press menu. The third has another IM
 * user send the text before the app's user logs in, then waits for the login sync to store it
 * before opening the list.
 */
package cn.syvefen.android.component.chat.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.connection.ImStandIn;
import cn.syvefen.imlib.connection.ShadowRealSleepSystemClock;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.packet.command.msg.TextPacket;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import com.tencent.mmkv.MMKV;

import imserver.ImServer;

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
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The message tab's conversation list ("/chat/msgFragment"): each private chat shows the other user's
 * name (from the server's user list) and the newest message, also one that another user's text starts
 * over the IM server (its stand-in) while the app's user is away, delivered with the login's sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MsgFragmentTest {

    /**
     * One id shared by the IM listener, the chat database and the DataCenter user, so all three
     * open the same account's data.
     */
    private static final String ME = "20001";
    private final MockWebServer server = new MockWebServer();
    /**
     * Maps a path prefix to a response body; the dispatcher tries entries in HashMap order, so
     * prefixes must not overlap, or which body wins is not fixed.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Set fresh in signIn for every test; peerEcpt is its genUserIdEcpt form, used in the
     * /users/info answer.
     */
    private String peer;
    private String peerEcpt;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Returns the first entry whose key starts the request path, for example
                // "/users/info" for a request to "/users/info?ids=…".
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (path.startsWith(answer.getKey())) {
                        return new MockResponse().setBody(answer.getValue());
                    }
                }
                // Any path without a matching prefix gets code 10001 with null data.
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":null}");
            }
        });
        // The dispatcher is in place before start, so no request ever reaches a server without it.
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key points at this server, so the app's requests all land on the dispatcher
        // above.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // The API factory is initialized by reflection after RingNet has been reset to the local
        // server.
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        RingRouter.init(new RingRouterConfig.Builder(app).build());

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
        // Opens the chat database for ME, matching the id the IM listener reports.
        ChatDbManager.getInstance().init(app, ME);
        ImBusinessManager.getInstance().init();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        // The signed-in user's signature "晚风" differs from the peer's "小鹿", so seeing "小鹿" in the
        // list can only come from the peer's profile.
        me.signature = "晚风";
        // Stored directly in DataCenter's static field; signOut sets it back to null.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);

        // nanoTime modulo one billion gives each test a peer that is very likely unused in the
        // database, for example 1234567890123 gives 567890123.
        peer = String.valueOf(System.nanoTime() % 1_000_000_000L);
        peerEcpt = DataCenter.genUserIdEcpt(peer);
        // The user list answer carries the peer's userIdEcpt and the signature "小鹿" that the tests
        // look for on screen.
        answers.put("/users/info", "{\"code\":10001,\"message\":\"ok\",\"data\":[{\"userIdEcpt\":\""
                + peerEcpt + "\",\"signature\":\"小鹿\",\"avatarName\":\"a1\"}]}");
    }

    @After
    public void signOut() throws Exception {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Drains the main looper every 20 ms while really sleeping, so background threads can post
     * results; 50 ms gives three slices plus a final drain.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk that appends the text of every shown TextView in view order; isShown also
     * requires every ancestor to be visible, so hidden panels add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // A TextView is never a ViewGroup, so each node adds either its own text or its
        // children's, never both.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theListShowsEachChatsPartnerAndNewestMessage() throws Exception {
        ChatMessage said = ChatMessage.create(peer);
        // The received text has type 1 and comes from the peer; it is stored locally before the
        // list opens, so the list starts with one chat.
        said.setMsgType(1);
        said.setMsgContent(new TextMsg("周末去看海吗"));
        ChatManager.getInstance().createConversation(0, peer, true, "test")
                .addLocalMessage(ImMessage.createChatReceiveMsg(said, peer));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The object the router returns is cast to Fragment and added by the test itself rather
        // than shown by the router.
        Fragment list = (Fragment) RingRouter.instance().build("/chat/msgFragment").navigate(host);
        // commitNow attaches the fragment synchronously, so requireView works immediately
        // afterwards.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        List<String> shown = new ArrayList<>();
        // Polls up to 100 rounds of 50 ms, stopping as soon as both the peer's name and the
        // message are on screen; the texts are collected again from scratch each round.
        for (int i = 0; i < 100 && !(shown.contains("小鹿") && shown.contains("周末去看海吗")); i++) {
            idle(50);
            shown.clear();
            texts(list.requireView(), shown);
        }

        // The collected texts serve as the failure message, so a miss shows what the list did
        // display.
        assertTrue(shown.toString(), shown.contains("小鹿"));
        assertTrue(shown.toString(), shown.contains("周末去看海吗"));
    }

    @Test
    public void aLongPressOnAChatShowsItsMenuAndKeepsTheChat() throws Exception {
        ChatMessage said = ChatMessage.create(peer);
        said.setMsgType(1);
        said.setMsgContent(new TextMsg("周末去看海吗"));
        ChatManager.getInstance().createConversation(0, peer, true, "test")
                .addLocalMessage(ImMessage.createChatReceiveMsg(said, peer));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment list = (Fragment) RingRouter.instance().build("/chat/msgFragment").navigate(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        View row = null;
        // Waits up to 100 rounds of 50 ms for the row holding the message to appear.
        for (int i = 0; i < 100 && row == null; i++) {
            idle(50);
            row = rowOf(list.requireView(), "周末去看海吗");
        }

        // performLongClick returns true only if something consumed the long click, so this also
        // proves the row reacts to it.
        assertTrue(row.performLongClick());
        idle(100);
        // The menu is taken as the latest PopupWindow that Robolectric recorded for the
        // application.
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The null check comes first, so a missing menu fails this assert instead of throwing
        // later.
        assertTrue(menu != null && menu.isShowing());
        List<String> items = new ArrayList<>();
        texts(menu.getContentView(), items);
        // The menu must offer "删除"; it is only shown here, never tapped.
        assertTrue(items.toString(), items.contains("删除"));
        // The conversation still exists after the menu opens, so the long press by itself deletes
        // nothing.
        assertTrue(ChatManager.getInstance().getConversation(peer) != null);
    }

    /** The list row (a child of the RecyclerView) that shows the text, or null. */
    private static View rowOf(View view, String text) {
        // Matches only a shown TextView whose whole text equals the target, then climbs parents to
        // the view whose parent is the RecyclerView, which is the row; it returns null if the
        // climb runs out of View parents.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view;
        }
        // Searches children depth-first and returns the first match; for a view that is not a
        // group, the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View row = rowOf(((ViewGroup) view).getChildAt(i), text);
            if (row != null) return row;
        }
        return null;
    }

    /**
     * Adds the ShadowRealSleepSystemClock shadow for this test only, alongside the class-wide
     * application config.
     */
    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void aTextSentWhileAwayArrivesOverTheImServerAtTheLoginAndShowsInTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts an ImServer through ImStandIn; the finally block stops it through logOut.
        ImServer im = ImStandIn.start(app);
        // try-with-resources closes the other user's connection when the block ends, before the
        // finally block logs the app's user out.
        try (ImStandIn.Peer other = new ImStandIn.Peer(im, peer)) {
            // The message id is kept so the chat database can be queried for exactly this message.
            String id = DataUtils.generateMsgId();
            other.send(new TextPacket(ME, MsgCommand.Type.TEXT, new TextMsg("今晚有空吗"), id, null));
            // Waits for the server's RESP to the send, so the text is on the server before ME logs
            // in.
            other.next(CommandMessage.Type.RESP);
            // the app's user logs in afterwards: the text comes with the sync that follows the login
            ImStandIn.logIn(app, ME);
            // Polls up to 200 rounds of 50 ms until the chat database holds the message id, which
            // means the sync has stored it.
            for (int i = 0; i < 200 && ChatDbManager.getInstance().query(id, 0) == null; i++) {
                idle(50);
            }

            // The list opens only after the message is stored, so it reads a conversation the sync
            // has already created.
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            Fragment list = (Fragment) RingRouter.instance().build("/chat/msgFragment").navigate(host);
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < 100 && !(shown.contains("小鹿") && shown.contains("今晚有空吗")); i++) {
                idle(50);
                shown.clear();
                texts(list.requireView(), shown);
            }
            // The peer's name and the synced text must both be visible, with the collected texts
            // as the failure message.
            assertTrue(shown.toString(), shown.contains("小鹿"));
            assertTrue(shown.toString(), shown.contains("今晚有空吗"));
        } finally {
            // Logs ME out and stops the server even if an assertion above failed.
            ImStandIn.logOut(app, ME, im);
        }
    }
}
