/*
 * Drives ChatManager and ImManager with a dice message sent through MessageSender. Server RESP
 * commands are fed straight into a MessageDispatcher, with no socket. Each test signs in a fixed
 * user with an empty device id and initialises the chat database and router. It registers a
 * send-status listener and takes a new peer id from the clock. The tests check the cached
 * conversation, the stored status (5 before an answer, 4 after success) and the listener's record.
 */
package cn.syvefen.imlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.chat.utils.MessageSender;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.dispatcher.MessageDispatcher;
import cn.syvefen.imlib.listener.ImMessageListener;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.chat.TopChatMsg;
import cn.syvefen.imlib.utils.AsyncUtils;
import cn.syvefen.imlib.utils.RunnableWrapper;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.RespCommand;
import com.quarolor.im.protos.SnapChatMessage;

import java.util.ArrayList;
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

/**
 * Sending over the IM connection (private chat cards such as the dice, and every group message): the
 * message shows in the conversation at once, is stored as failed until the server answers, and the
 * server's answer (RESP) settles it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatManagerTest {

    private static final String ME = "20001";
    private String peer;
    private final List<String> results = new ArrayList<>();
    /**
     * Each status callback is recorded as msgId:status:text; an empty text leaves a trailing
     * colon, as in "id:4:".
     */
    private final SendStatusListener statusListener =
            (message, sendStatus, msg) -> results.add(message.msgId + ":" + sendStatus + ":" + msg);
    /**
     * Only the refusal test sets this; it is held in a field so signOut can remove it afterwards.
     */
    private ImMessageListener refusal;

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
            // A crash report raised inside the IM code is rethrown as an AssertionError, so it
            // fails the test instead of passing silently.
            @Override public void onCrashReport(Throwable throwable) { throw new AssertionError(throwable); }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        ChatDbManager.getInstance().init(app, ME);
        RingRouter.init(new RingRouterConfig.Builder(app).build());
        ImManager.getInstance().addSendStatusListener(statusListener);
        // A new peer per test keeps conversations and stored rows from other tests out, which the
        // refusal test relies on when it expects no conversation at all.
        peer = String.valueOf(System.nanoTime());
    }

    @After
    public void signOut() {
        // The managers come from getInstance and so outlast one test; without removal, an earlier
        // test's listeners would keep recording and refusing.
        ImManager.getInstance().removeSendStatusListener(statusListener);
        if (refusal != null) {
            ImManager.getInstance().removeMsgListener(refusal);
        }
    }

    /**
     * Queues a task on the DB thread and waits for it to run, so writes queued before it are done;
     * after ten seconds the test fails.
     */
    private static void waitForDb() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncUtils.runOnDbThread(new RunnableWrapper(done::countDown));
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    /**
     * Builds one RESP command whose cmdId is the message id, with accepted id "s-" plus that id
     * and the given status and error text. It dispatches the command, then drains the main looper
     * so the updates posted there are applied.
     */
    private static void serverAnswers(String msgId, int status, String error) {
        new MessageDispatcher().dispathMessage(CommandGroup.newBuilder()
                .addCommands(CommandMessage.newBuilder()
                        .setType(CommandMessage.Type.RESP)
                        .setCmdId(msgId)
                        .setAcceptedMsgId("s-" + msgId)
                        .setRespCommand(RespCommand.newBuilder().setTypeValue(1).setStatusValue(status).setErrorMsg(error)))
                .build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The peer's conversation must hold exactly one cached message, which is then the dice just
     * sent.
     */
    private ImMessage sentDice() {
        List<ImMessage> shown = ChatManager.getInstance().getConversation(peer).getAllCacheMsgs();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void aDiceRolledInTheChatIsShownStoredAndMarkedSentOnTheServersAnswer() throws Exception {
        MessageSender.sendDiceMessage(peer);

        ImMessage dice = sentDice();
        assertEquals(13, dice.getChatMessage().getMsgType());
        waitForDb();
        // Before any answer the stored row already exists, with status 5.
        assertEquals(5, ChatDbManager.getInstance().query(dice.msgId, 0).getMsgStatus());

        // Status 0 with no error text is a successful answer.
        serverAnswers(dice.msgId, 0, "");

        assertEquals(4, dice.getMsgStatus());
        assertEquals(4, ChatDbManager.getInstance().query(dice.msgId, 0).getMsgStatus());
        // The listener must have been called exactly once, with status 4 and an empty text.
        assertEquals(List.of(dice.msgId + ":4:"), results);
    }

    @Test
    public void aRefusalFromTheServerMarksTheMessageFailedWithTheServersReason() throws Exception {
        MessageSender.sendDiceMessage(peer);
        ImMessage dice = sentDice();
        waitForDb();

        // A refusal (status 1 with the server's text) is followed by a success for the same id.
        serverAnswers(dice.msgId, 1, "对方拒收了你的消息");
        serverAnswers(dice.msgId, 0, "");

        // The later success changes nothing: the row stays at 5 and the listener saw only the
        // refusal.
        assertEquals(5, ChatDbManager.getInstance().query(dice.msgId, 0).getMsgStatus());
        assertEquals(List.of(dice.msgId + ":5:对方拒收了你的消息"), results);
    }

    @Test
    public void aSendThatAListenerRefusesIsNeitherShownNorStored() throws Exception {
        List<ImMessage> refused = new ArrayList<>();
        refusal = new ImMessageListener() {
            // add always returns true here, so the listener records the message and returns false,
            // which refuses the send.
            @Override public boolean onMessageSend(ImMessage message) { return !refused.add(message); }
            @Override public String listenerSource() { return "test"; }
        };
        ImManager.getInstance().addMsgListener(refusal);

        MessageSender.sendDiceMessage(peer);
        waitForDb();

        assertEquals(1, refused.size());
        // A refused send leaves no conversation for the peer and no stored row for the message.
        assertNull(ChatManager.getInstance().getConversation(peer));
        assertNull(ChatDbManager.getInstance().query(refused.get(0).msgId, 0));
    }

    @Test
    public void aMarkCommandForAChatNotOpenSinceLoadingIsStillStored() throws Exception {
        CountDownLatch loaded = new CountDownLatch(1);
        // Polls up to 1000 times every 10 ms, about ten seconds, draining the main looper until
        // the load callback has run.
        ChatManager.getInstance().loadAllConversation(conversations -> loaded.countDown(), true);
        for (int i = 0; i < 1000 && loaded.getCount() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, loaded.getCount());
        ChatMessage text = ChatMessage.create(peer);
        text.setMsgType(1);
        text.setMsgContent(new TextMsg("hi"));
        // The text message is written straight to the database, so its chat is never opened after
        // loading.
        ImMessage stored = ImMessage.createChatReceiveMsg(text, peer);
        ChatDbManager.getInstance().put(0, List.of(stored));

        // Type 26 carries a SNAPCHAT extension with mark 5, and it reuses the stored message's id
        // so the command targets that row.
        ChatMessage mark = ChatMessage.create(peer);
        mark.setMsgType(26);
        mark.putExt("SNAPCHAT", SnapChatMessage.newBuilder().setMark(5).build());
        ImMessage command = ImMessage.createChatReceiveMsg(mark, peer);
        command.msgId = stored.msgId;
        ChatManager.getInstance().handleCmdMsg(List.of(command));

        // The stored row's content is read back as a TopChatMsg, and it must now carry mark 5.
        TopChatMsg content = ChatDbManager.getInstance().query(stored.msgId, 0).getChatMessage().getMsgContent();
        assertEquals(5, content.mark);
    }
}
