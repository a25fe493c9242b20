/*
 * Tests GroupMsgSender.sendTextMessage end to end inside the process. Setup starts IM for ME,
 * opens the chat database and the router, starts MMKV, sets a DataCenter user with a signature,
 * and creates the type 1 conversation for a fresh group. After a send, shownInGroup repeatedly
 * runs the main looper and polls that conversation's cached messages. The first test then waits
 * for the DB thread, feeds a server response through MessageDispatcher and checks the status both
 * in memory and in the stored row. The other tests check that an over-long text and a blank text
 * are not sent, and that a URL becomes a link card.
 */
package cn.syvefen.android.component.cg.groupChat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.dispatcher.MessageDispatcher;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.RespCommand;

import com.tencent.mmkv.MMKV;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Sending a text in a group chat (the group page's send button calls GroupMsgSender.sendTextMessage):
 * the text goes into the group's conversation and out over IM, and the server's answer marks it sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GroupMsgSenderTest {

    private static final String ME = "20001";
    private String groupId;

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            // Any crash that IM reports fails the test at once.
            @Override public void onCrashReport(Throwable throwable) { throw new AssertionError(throwable); }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        // The database is opened for ME before any send, because the send stores the message there
        // and the first test reads it back.
        ChatDbManager.getInstance().init(app, ME);
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        MMKV.initialize(app);
        SKV.init(true);
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt(ME);
        me.signature = "晚风";
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        // A run-dependent id keeps this group's conversation apart from ones left by earlier
        // tests.
        groupId = String.valueOf(System.nanoTime() % 1_000_000_000L);
        // The open group page holds the group's conversation (GroupChatFragment creates it).
        ChatManager.getInstance().createConversation(1, groupId, true, "GroupPageInit");
    }

    @After
    public void signOut() {
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
    }

    /** The group's stored info is read on an IO thread and the send continues on the main thread. */
    private List<ImMessage> shownInGroup(int expected) throws InterruptedException {
        // This loop runs at most 200 rounds with a 20 ms sleep each, about four seconds. It stops
        // early once the expected count is cached. When nothing arrives, as in the refusal tests,
        // it waits the whole time and returns an empty list, or List.of() if the conversation is
        // gone.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Conversation conversation = ChatManager.getInstance().getConversation(groupId, 1);
            if (conversation != null && conversation.getAllCacheMsgs().size() >= expected) {
                break;
            }
            Thread.sleep(20);
        }
        Conversation conversation = ChatManager.getInstance().getConversation(groupId, 1);
        return conversation == null ? List.of() : conversation.getAllCacheMsgs();
    }

    /**
     * Returns once a countdown posted to the DB thread has run, so work the send queued there
     * earlier has had its turn before the database is read. The test fails if this takes more than
     * 10 seconds.
     */
    private static void waitForDb() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncUtils.runOnDbThread(new RunnableWrapper(done::countDown));
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void aTextIsSentToTheGroupAndMarkedSentOnTheServersAnswer() throws Exception {
        GroupMsgSender.sendTextMessage(groupId, "大家晚上好");

        List<ImMessage> shown = shownInGroup(1);
        assertEquals(1, shown.size());
        ImMessage text = shown.get(0);
        // Type 1 is the plain text kind. The sender and signature come from the ME and "晚风" set up
        // in signIn.
        assertEquals(1, text.getGroupMsg().type);
        assertEquals(groupId, text.getGroupMsg().groupId);
        assertEquals(ME, text.getGroupMsg().userId);
        assertEquals("晚风", text.getGroupMsg().userInfoMap.get("signature"));
        waitForDb();

        // The response uses the sent message's msgId as its command id, so the answer refers to
        // this message.
        new MessageDispatcher().dispathMessage(CommandGroup.newBuilder()
                .addCommands(CommandMessage.newBuilder()
                        .setType(CommandMessage.Type.RESP)
                        .setCmdId(text.msgId)
                        .setRespCommand(RespCommand.newBuilder().setTypeValue(3).setStatusValue(0)))
                .build());
        // Idling runs whatever the dispatcher posted to the main looper before the status is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Status 4 is expected both on the cached object and on the row stored under chat type 1.
        assertEquals(4, text.getMsgStatus());
        assertEquals(4, ChatDbManager.getInstance().query(text.msgId, 1).getMsgStatus());
    }

    @Test
    public void aTextOverFiveHundredCharactersIsNotSent() throws Exception {
        // 501 characters is one more than the five hundred that the test name gives as the limit.
        GroupMsgSender.sendTextMessage(groupId, "长".repeat(501));

        assertTrue(shownInGroup(1).isEmpty());
    }

    @Test
    public void onlySpacesAreNotSent() throws Exception {
        // The text has only spaces and a newline.
        GroupMsgSender.sendTextMessage(groupId, "  \n ");

        assertTrue(shownInGroup(1).isEmpty());
    }

    @Test
    public void aLinkIsShownAsALinkCard() throws Exception {
        // A bare URL is sent as a type 18 message whose dataMap "webLink" entry contains the
        // address.
        GroupMsgSender.sendTextMessage(groupId, "https://example.com/a");

        List<ImMessage> shown = shownInGroup(1);
        assertEquals(1, shown.size());
        assertEquals(18, shown.get(0).getGroupMsg().type);
        assertTrue(shown.get(0).getGroupMsg().dataMap.get("webLink").contains("https://example.com/a"));
    }
}
