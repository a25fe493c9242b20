package cn.syvefen.android.component.cg.groupChat;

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

import cn.brarilio.android.util.DomainsManager;
import cn.daldedex.android.Mate;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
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
import cn.syvefen.imlib.packet.command.SyncPacket;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.DataUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import imserver.ImServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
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
 * Group chat ("/chat/conversationGroup" with the group's id as a long "groupID", as the group square
 * and the new-group page open it): the page shows the group's name from the server, and a typed
 * text, sent, shows in the message list and is stored in the group's conversation; it reaches a member
 * over the IM server (its stand-in) and is stored sent once the server acknowledges it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GroupChatActivityTest {

    private static final String ME = "20001";
    private final MockWebServer server = new MockWebServer();
    private long groupId;
    private ImServer im;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Mate.INSTANCE.init(app);
        EmojiManager.install(new IosEmojiProvider());
        SKV.init(true);
        groupId = System.nanoTime() % 1_000_000_000L;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/gm/getGroupList")) {
                    return ok("{\"data\":[{\"groupId\":" + groupId + ",\"groupName\":\"周末爬山群\",\"inGroup\":true,\"ownerId\":30001}]}");
                }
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
            @Override public void onCrashReport(Throwable throwable) { }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        ChatDbManager.getInstance().init(app, ME);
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

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":10001,\"message\":\"ok\",\"data\":" + data + "}");
    }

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
    @Config(shadows = ShadowRealSleepSystemClock.class)
    public void theGroupChatShowsTheGroupAndStoresASentText() throws Exception {
        // the app's user logged in on the IM server; a member on a second connection fetches the
        // group's history, saying that it is in the group
        im = ImStandIn.start(RuntimeEnvironment.getApplication());
        ImStandIn.logIn(RuntimeEnvironment.getApplication(), ME);
        ImStandIn.Peer member = new ImStandIn.Peer(im, "30001");
        member.send(new SyncPacket(String.valueOf(groupId), "", "", DataUtils.generateMsgId(), false, true));
        member.next(CommandMessage.Type.GROUP_ROAM);

        RingRouter.instance().build("/chat/conversationGroup").withLong("groupID", groupId).navigate();
        Intent started = null;
        for (int i = 0; i < 500 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(GroupChatActivity.class.getName(), started.getComponent().getClassName());
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, started).setup().get();
        View page = chat.getWindow().getDecorView();

        List<String> shown = shownUntil(page, "周末爬山群");
        assertTrue(shown.toString(), shown.contains("周末爬山群"));

        ((EditText) page.findViewById(R.id.et_send_message)).setText("周六早上八点集合");
        page.findViewById(R.id.btn_send).performClick();
        shown = shownUntil(page, "周六早上八点集合");
        assertTrue(shown.toString(), shown.contains("周六早上八点集合"));
        List<ImMessage> sent = ChatManager.getInstance().getConversation(String.valueOf(groupId), 1).getAllCacheMsgs();
        ImMessage last = sent.get(sent.size() - 1);
        assertEquals("周六早上八点集合", last.getGroupMsg().text);
        CountDownLatch done = new CountDownLatch(1);
        AsyncUtils.runOnDbThread(new RunnableWrapper(done::countDown));
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("周六早上八点集合", ChatDbManager.getInstance().query(last.msgId, 1).getGroupMsg().text);

        GroupCommand got = member.next(CommandMessage.Type.GROUP).getGroupCommand();
        assertEquals(String.valueOf(groupId), got.getGroupId());
        assertEquals(ME, got.getUserId());
        assertEquals("周六早上八点集合", got.getText());
        for (int i = 0; i < 500 && ChatDbManager.getInstance().query(last.msgId, 1).getMsgStatus() != 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(4, ChatDbManager.getInstance().query(last.msgId, 1).getMsgStatus());
    }
}
