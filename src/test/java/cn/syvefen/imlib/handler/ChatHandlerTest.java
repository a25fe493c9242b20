/*
 * Drives the IM library's receive path under Robolectric. signIn sets up the static holder, the
 * chat database for account ME, the router and the business manager, then registers one listener
 * whose two callbacks collect chat and command messages. Each test builds protobuf
 * CommandMessages, and receive wraps them in a CommandGroup, hands it to a new MessageDispatcher
 * and drains the main looper. Only then do the tests read the listener's lists and the stored
 * rows. A fresh peer id per test keeps rows written by earlier tests from matching, and signOut
 * unregisters the listener so later receives don't reach this instance's lists.
 */
package cn.syvefen.imlib.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.chat.helper.ImBusinessManager;
import cn.syvefen.imlib.ImManager;
import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.imlib.dispatcher.MessageDispatcher;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.listener.SimpleMsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Receiving private messages: a command group read from the IM socket is handed to the dispatcher
 * as the connection's reader does; chat messages are stored with their session row and announced
 * to the app's message listeners, signals (typing) are announced only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatHandlerTest {

    /**
     * The signed-in account. Per these tests, a message whose "to" is another account is dropped,
     * and a message whose "from" is ME is stored as sent.
     */
    private static final String ME = "20001";
    /**
     * Set from System.nanoTime() in signIn, so every cmdId built as peer plus a letter, and the
     * session id derived from peer, differ between tests sharing the same database.
     */
    private String peer;
    /**
     * Filled by onChatMsgReceive; JUnit makes a new test instance per test method, so both lists
     * start empty in each test.
     */
    private final List<ImMessage> chats = new ArrayList<>();
    private final List<ImMessage> commands = new ArrayList<>();
    /**
     * Chat messages and signals arrive through different callbacks; the typing test relies on this
     * split to see a signal in commands while chats stays empty.
     */
    private final SimpleMsgListener listener = new SimpleMsgListener() {
        @Override
        public void onChatMsgReceive(List<ImMessage> messages) {
            chats.addAll(messages);
        }

        @Override
        public void onCmdMsgReceive(List<ImMessage> imMessages) {
            commands.addAll(imMessages);
        }
    };

    @Before
    public void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        // As the app's start does (TaskAppHelper.initImSdk), but with no device id, so the IM
        // socket never connects anywhere.
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return ME; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            @Override public void onCrashReport(Throwable throwable) { throw new AssertionError(throwable); }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        // Opened for ME before any dispatch, so the handler has somewhere to write the message and
        // session rows that query and qureySession read back.
        ChatDbManager.getInstance().init(app, ME);
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        ImBusinessManager.getInstance().init();
        // Registered after the rest of the setup so the first receive already reaches it.
        ImManager.getInstance().addMsgListener(listener);
        peer = String.valueOf(System.nanoTime());
    }

    @After
    public void signOut() {
        ImManager.getInstance().removeMsgListener(listener);
    }

    /**
     * The cmdId given here is the key later passed to query(cmdId, 0). The timestamp is fixed so
     * results don't depend on the clock.
     */
    private CommandMessage text(String cmdId, String from, String to, String text) {
        return CommandMessage.newBuilder()
                .setType(CommandMessage.Type.MSG)
                .setCmdId(cmdId)
                .setMsgCommand(MsgCommand.newBuilder()
                        .setFrom(from)
                        .setTo(to)
                        .setType(MsgCommand.Type.TEXT)
                        .setTimestamp(1_700_000_000_000L)
                        .setTextMsg(com.quarolor.im.protos.TextMsg.newBuilder().setText(text)))
                .build();
    }

    private void receive(CommandMessage... messages) {
        CommandGroup.Builder group = CommandGroup.newBuilder();
        for (CommandMessage m : messages) {
            group.addCommands(m);
        }
        // All messages go in one group, as a socket read would deliver them, so a duplicate and a
        // foreign message can be tested in the same dispatch.
        new MessageDispatcher().dispathMessage(group.build());
        // Idling runs everything posted to the main looper, so any listener callback posted there
        // has run before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTextFromAnotherUserIsStoredCountedUnreadAndAnnounced() {
        // A TEXT from peer to ME with cmdId peer+"a"; it must appear once in chats, be readable by
        // that cmdId, and leave the peer's session with one unread.
        receive(text(peer + "a", peer, ME, "在吗"));

        assertEquals(1, chats.size());
        assertEquals("在吗", ((TextMsg) chats.get(0).getChatMessage().getMsgContent()).text);
        ImMessage stored = ChatDbManager.getInstance().query(peer + "a", 0);
        assertNotNull(stored);
        assertEquals(peer, stored.from);
        // The session row is found through the id createSessionId derives from the peer, not from
        // the message id.
        ChatSessionDb session = ChatDbManager.getInstance().qureySession(ChatMessage.createSessionId(peer));
        assertEquals(1, session.unReadCount);
        assertEquals(peer, session.toUserId);
    }

    @Test
    public void aMessageAlreadyStoredOrNotOfThisAccountIsDropped() {
        receive(text(peer + "a", peer, ME, "一"));
        // Clears what the first delivery announced, so the later check on chats covers only the
        // second group.
        chats.clear();

        // Repeats cmdId peer+"a", already stored, and adds peer+"b" addressed to "30003" rather
        // than ME. Neither is announced, peer+"b" is not stored, and the unread count stays at the
        // 1 left by the first receive.
        receive(text(peer + "a", peer, ME, "一"), text(peer + "b", peer, "30003", "别人的"));

        assertTrue(chats.isEmpty());
        assertNull(ChatDbManager.getInstance().query(peer + "b", 0));
        assertEquals(1, ChatDbManager.getInstance().qureySession(ChatMessage.createSessionId(peer)).unReadCount);
    }

    @Test
    public void myOwnMessageFromAnotherDeviceIsStoredAsSentWithoutUnread() {
        // from is ME and to is peer, as when the same account sends from another device.
        receive(text(peer + "s", ME, peer, "我在另一台手机上发的"));

        ImMessage stored = ChatDbManager.getInstance().query(peer + "s", 0);
        assertEquals(ME, stored.from);
        // The stored row keeps the status that this case gets, and the session's unread count
        // stays 0 because the account sent the message itself.
        assertEquals(4, stored.getMsgStatus());
        assertEquals(0, ChatDbManager.getInstance().qureySession(ChatMessage.createSessionId(peer)).unReadCount);
    }

    @Test
    public void typingIsAnnouncedButNotStored() {
        // An INPUTSTART command with no content and no timestamp.
        receive(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.MSG)
                .setCmdId(peer + "t")
                .setMsgCommand(MsgCommand.newBuilder().setFrom(peer).setTo(ME).setType(MsgCommand.Type.INPUTSTART))
                .build());

        assertTrue(chats.isEmpty());
        // The signal arrives through onCmdMsgReceive only, and no row is written under its cmdId.
        assertEquals(1, commands.size());
        assertEquals(22, commands.get(0).getChatMessage().getMsgType());
        assertNull(ChatDbManager.getInstance().query(peer + "t", 0));
    }
}
