package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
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
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import imserver.ImServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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
 * Private chat ("/chat/conversationActivity" with the peer's userIdEcpt, as a user's page opens it):
 * the page shows the peer's name and the earlier messages from the IM store; a typed text, sent, is
 * checked with the server, shows in the chat's list and is stored sent, or failed when the server refuses;
 * the accepted one reaches the peer over the IM server (its stand-in), and the peer's answer shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ConversationActivityTest {

    private static final String ME = "20001";
    private final MockWebServer server = new MockWebServer();
    /**
     * Each validation request is queued so that send can check that its body holds the typed text.
     */
    private final LinkedBlockingQueue<RecordedRequest> validations = new LinkedBlockingQueue<>();
    /**
     * The dispatcher reads this on the server's thread while the test thread changes it, hence
     * volatile. It starts as an answer containing "code":0, which the dispatcher treats as
     * accepted.
     */
    private volatile String validation = "{\"code\":0}";
    private volatile ImServer im;
    private String peer;
    private String peerEcpt;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        // The peer id differs between runs, so conversations and stored messages from earlier runs
        // do not match it.
        peer = String.valueOf(System.nanoTime() % 1_000_000_000L);
        peerEcpt = DataCenter.genUserIdEcpt(peer);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/chat/user/info")) {
                    // The peer's signature "小鹿" is the name the test expects to see on the page.
                    return ok("{\"userIdEcpt\":\"" + peerEcpt + "\",\"signature\":\"小鹿\",\"avatarName\":\"a1\"}");
                }
                if (path.startsWith("/chat/gift/red_remind")) {
                    return ok("{\"DEFEND_RED_REMIND\":false,\"GIFT_RED_REMIND\":false}");
                }
                if (path.startsWith("/validate/msg/send")) {
                    validations.add(request);
                    // Acceptance is a plain substring test, so the refusal answer, whose code is
                    // 1, is not handed over.
                    if (im != null && validation.contains("\"code\":0")) {
                        handOver(request);
                    }
                    return ok(validation);
                }
                // Every other path gets an ok envelope with null data.
                return ok("null");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ReflectionHelpers.callStaticMethod(ApiConstants.class, "initRingApiFactory");
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            // Crash reports are ignored in this test rather than failing it.
            @Override public void onCrashReport(Throwable throwable) { }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        ChatDbManager.getInstance().init(app, ME);
        ImBusinessManager.getInstance().init();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        me.signature = "晚风";
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
    }

    @After
    public void signOut() throws Exception {
        if (im != null) {
            ImStandIn.logOut(RuntimeEnvironment.getApplication(), ME, im);
        }
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /** The API server's part of a text send that it accepts: it hands the text to the IM server, from the signed-in user. */
    private void handOver(RecordedRequest request) {
        // The body is cloned so that reading it here leaves it readable for send's own check. The
        // msgId and text come from the JSON body, and the receiver comes from the targetUserIdEcpt
        // query parameter, decoded back to a plain id.
        JsonObject bean = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        String to = DataCenter.genUserIdFromEcpt(request.getRequestUrl().queryParameter("targetUserIdEcpt"));
        im.deliver(ME, CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId(bean.get("msgId").getAsString())
                .setMsgCommand(MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setTo(to)
                        .setTextMsg(com.quarolor.im.protos.TextMsg.newBuilder().setText(bean.get("text").getAsString())))
                .build());
    }

    /**
     * Inserts data raw into the envelope the API client reads, so callers pass JSON text such as
     * "null" or an object.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /**
     * Runs the main looper every 20 ms and once more at the end. For example, idle(50) idles at t
     * = 0, 20 and 40, sleeping 60 ms in total, then idles a fourth time.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of shown TextViews depth-first in child order. EditTexts are skipped so
     * the typed input never counts as shown text.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * This runs up to 100 rounds of idle(50) and rebuilds the list each round. It returns the last
     * collection even if some wanted texts never appeared, leaving the check to the caller.
     */
    private static List<String> shownUntil(View root, String... wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.containsAll(List.of(wanted)); i++) {
            idle(50);
            shown.clear();
            texts(root, shown);
        }
        return shown;
    }

    private static void waitForDb() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncUtils.runOnDbThread(new RunnableWrapper(done::countDown));
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /** The texts of the list's row (a child view the list has laid out) that shows the text, once it does. */
    private static List<String> rowShowing(androidx.recyclerview.widget.RecyclerView list, String text) throws InterruptedException {
        List<String> row = new ArrayList<>();
        // Each round scans the laid-out children, clearing row for each one, and stops at the
        // first child that shows the text. Otherwise row ends up holding the last child's texts.
        for (int i = 0; i < 100 && !row.contains(text); i++) {
            idle(50);
            for (int c = 0; c < list.getChildCount() && !row.contains(text); c++) {
                row.clear();
                texts(list.getChildAt(c), row);
            }
        }
        return row;
    }

    private ImMessage send(ConversationActivity chat, View page, String text) throws Exception {
        ((EditText) page.findViewById(R.id.et_send_message)).setText(text);
        View button = page.findViewById(R.id.btn_send);
        // Waits up to 100 rounds for the send button to get a width. The tap goes ahead even if it
        // never does.
        for (int i = 0; i < 100 && button.getWidth() == 0; i++) {
            idle(50); // the typed text shows the send button
        }
        Tap.on(button);
        // If no validation request arrives within 10 seconds, poll returns null and the next line
        // throws.
        RecordedRequest check = validations.poll(10, TimeUnit.SECONDS);
        assertTrue(check.getBody().readUtf8().contains(text));
        idle(200);
        // Idling and the DB wait let the send's follow-up work finish before the cache, the
        // adapter and the stored row are read.
        waitForDb();
        List<ImMessage> sent = ChatManager.getInstance().getConversation(peer).getAllCacheMsgs();
        ImMessage last = sent.get(sent.size() - 1);
        assertEquals(text, ((TextMsg) last.getChatMessage().getMsgContent()).text);
        BaseConversationFragment fragment = ReflectionHelpers.getField(chat, "fragment");
        List<ImMessage> listed = fragment.getAdapter().getDataList();
        // The adapter's last item must be the same message as the conversation's last cached one.
        // The stored row under chat type 0 is returned for its status.
        assertEquals(last.msgId, listed.get(listed.size() - 1).msgId);
        return ChatDbManager.getInstance().query(last.msgId, 0);
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theChatShowsThePeerAndEarlierMessagesAndStoresASentTextAsTheServerAnswers() throws Exception {
        // Seeds an earlier received message in the peer's type 0 conversation, and waits for the
        // DB so the page can load it from the store.
        ChatMessage said = ChatMessage.create(peer);
        said.setMsgType(1);
        said.setMsgContent(new TextMsg("周末去看海吗"));
        ChatManager.getInstance().createConversation(0, peer, true, "test")
                .addLocalMessage(ImMessage.createChatReceiveMsg(said, peer));
        waitForDb();
        // the app's user logged in on the IM server, the peer on a second connection
        im = ImStandIn.start(RuntimeEnvironment.getApplication());
        ImStandIn.logIn(RuntimeEnvironment.getApplication(), ME);
        ImStandIn.Peer other = new ImStandIn.Peer(im, peer);

        // As a user's page opens the chat with the peer.
        RingRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", peerEcpt).navigate();
        Intent started = null;
        // Navigation only records the started intent in Robolectric, so the test polls for it and
        // builds the activity from it.
        for (int i = 0; i < 500 && started == null; i++) {
            idle(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        View page = chat.getWindow().getDecorView();

        List<String> shown = shownUntil(page, "小鹿", "周末去看海吗");
        assertTrue(shown.toString(), shown.contains("小鹿"));
        assertTrue(shown.toString(), shown.contains("周末去看海吗"));
        // toUser is static on the fragment and must hold the peer opened by the route.
        assertEquals(peerEcpt, BaseConversationFragment.toUser.userIdEcpt);

        // 4 is the stored status for an accepted send, the same value the group sender test
        // expects after the server's answer.
        assertEquals(4, send(chat, page, "好呀").getMsgStatus());
        // the sent text is drawn as a row of the chat's list, not only held by its adapter
        List<String> row = rowShowing(page.findViewById(R.id.list_conversation), "好呀");
        assertTrue(row.toString(), row.contains("好呀"));
        // Commands from the peer's connection are read in order until the text arrives.
        MsgCommand got = other.next(CommandMessage.Type.MSG).getMsgCommand();
        while (got.getType() != MsgCommand.Type.TEXT) { // the app's read and typing signals come first
            got = other.next(CommandMessage.Type.MSG).getMsgCommand();
        }
        assertEquals(ME, got.getFrom());
        assertEquals("好呀", got.getTextMsg().getText());

        // The server refuses the next one: it stays in the chat, stored as failed.
        validation = "{\"code\":1,\"desc\":\"对方拒收了你的消息\"}";
        // With the refusal answer, no hand-over happens and the stored status is 5.
        assertEquals(5, send(chat, page, "在吗").getMsgStatus());

        // the peer answers
        other.send(new TextPacket(ME, MsgCommand.Type.TEXT, new TextMsg("在家呢"), DataUtils.generateMsgId(), null));
        shown = shownUntil(page, "在家呢");
        assertTrue(shown.toString(), shown.contains("在家呢"));
    }
}
