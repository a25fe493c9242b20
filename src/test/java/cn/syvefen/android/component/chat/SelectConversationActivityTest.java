/*
 * Sets up a signed-in user ME, a local server and the IM store, then stores one received text from
 * a fresh peer. It then routes to the conversation chooser with a picture url. The dispatcher
 * answers the peer's profile, serves a 600x400 PNG at /img/1.png, and returns that url from the
 * image check. The test waits for the peer's name to show, taps its row, and sends from the
 * confirm dialog. It then polls the peer's cached messages for the picture message. texts,
 * shownUntil and find walk the view tree to read and locate what is on screen.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.net.RingNetConfig;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okio.Buffer;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Choosing a conversation to share into ("/message/selectConversationActivity" with a picture's url,
 * as the picture preview opens it): the screen lists the recent conversations from the IM store, each
 * with the peer's name from the server; a row tapped and the picture sent, the peer's conversation gets
 * a picture message with the picture's own width and height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SelectConversationActivityTest {

    private static final String ME = "20001";
    private final MockWebServer server = new MockWebServer();
    private String peer;

    @Before
    public void signIn() throws Exception {
        // A blank 600x400 PNG. Its width and height are what the sent picture message must carry.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "png", png);
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        // A peer id from the nanosecond clock, at most nine digits, so each run talks to a
        // different peer.
        peer = String.valueOf(System.nanoTime() % 1_000_000_000L);
        String peerEcpt = DataCenter.genUserIdEcpt(peer);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The profile lookup answers with a one-entry list whose signature, 小鹿, is the
                // name the row is expected to show.
                if (request.getPath().startsWith("/users/info")) {
                    return ok("[{\"userIdEcpt\":\"" + peerEcpt + "\",\"signature\":\"小鹿\",\"avatarName\":\"a1\"}]");
                }
                if (request.getPath().startsWith("/img/1.png")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
                }
                // The image check returns the served url unchanged, inside a one-entry list.
                if (request.getPath().startsWith("/validate/image/url")) {
                    return ok("[{\"imageUrl\":\"" + server.url("/img/1.png") + "\"}]");
                }
                return ok("null");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Each host key is mapped to the mock server's root, so every request stays local.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        RingNetConfig.application = app; // as RingNet.init at the app's start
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
        // The IM store is opened for ME before the test creates any conversation in it.
        ChatDbManager.getInstance().init(app, ME);
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        me.signature = "晚风";
        // The signed-in user is set directly on DataCenter's static field, and signOut clears it
        // again.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
    }

    @After
    public void signOut() throws Exception {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Same envelope for every reply: code 10001, message "ok", and the data JSON inserted as is.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":" + data + "}");
    }

    /**
     * Collects, depth first, the text of every shown TextView. EditText is left out, so input
     * field contents are not taken as labels.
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
     * Runs up to 100 rounds, each with five main-looper idles and 10 ms sleeps, rebuilding the
     * snapshot every round and stopping once wanted appears. The last snapshot is returned either
     * way, so a failing assertion can print what was on screen.
     */
    private static List<String> shownUntil(View root, String wanted) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains(wanted); i++) {
            for (int t = 0; t < 5; t++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            shown.clear();
            texts(root, shown);
        }
        return shown;
    }

    @Test
    public void theRecentConversationsAreListedAndThePictureIsSentWithItsSize() throws Exception {
        // A type 1 text message from the peer, stored as received in a newly created conversation,
        // gives the chooser one recent conversation to list.
        ChatMessage said = ChatMessage.create(peer);
        said.setMsgType(1);
        said.setMsgContent(new TextMsg("周末去看海吗"));
        ChatManager.getInstance().createConversation(0, peer, true, "test")
                .addLocalMessage(ImMessage.createChatReceiveMsg(said, peer));
        // The latch opens only once the db thread has run this queued task. Waiting up to ten
        // seconds means the screen is opened only after that thread has got this far.
        CountDownLatch done = new CountDownLatch(1);
        AsyncUtils.runOnDbThread(new RunnableWrapper(done::countDown));
        assertTrue(done.await(10, TimeUnit.SECONDS));

        // The route carries the url, isChoice and isFromPreview arguments, as the picture preview
        // passes them.
        RingRouter.instance().route("/message/selectConversationActivity")
                .withString("url", server.url("/img/1.png").toString())
                .withBoolean("isChoice", true)
                .withBoolean("isFromPreview", true)
                .navigate(RuntimeEnvironment.getApplication());
        Intent started = null;
        // Polls the application's shadow for up to 500 rounds of 20 ms until the routed activity
        // has been started.
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(SelectConversationActivity.class.getName(), started.getComponent().getClassName());
        SelectConversationActivity select = Robolectric.buildActivity(SelectConversationActivity.class, started).setup().get();

        // The peer's name appears only once the profile reply has been applied to the row.
        List<String> shown = shownUntil(select.getWindow().getDecorView(), "小鹿");
        assertTrue(shown.toString(), shown.contains("小鹿"));

        View row = find(select.getWindow().getDecorView(), "小鹿");
        // Climbs from the name's TextView to the view whose parent is the RecyclerView, which is
        // the row's item view.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Tap.on(row);
        // Idles so the confirm dialog opened by the tap is the latest one when it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        Tap.on(confirm.findViewById(R.id.tv_send));
        ImgMsg sent = null;
        // Each round scans every cached message of the peer's conversation. Any type 2 message has
        // its content taken as ImgMsg, and the last such message wins.
        for (int i = 0; i < 500 && sent == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            for (ImMessage m : ChatManager.getInstance().getConversation(peer, 0).getAllCacheMsgs()) {
                if (m.getChatMessage().getMsgType() == 2) {
                    sent = (ImgMsg) m.getChatMessage().getMsgContent();
                }
            }
        }
        // The size comes from the served PNG, since the route only passes its url.
        assertEquals(600, sent.imageW);
        assertEquals(400, sent.imageH);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null if
     * none. contentEquals compares any CharSequence, so styled text matches too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
