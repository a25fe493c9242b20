/*
 * Each test signs in a user id taken from the clock, initialises ChatDbManager for that user, and
 * stores messages received from a peer id also taken from the clock. Messages carry server times
 * one second apart. History is read by session with an anchor message id, a page size of 20 and
 * direction UP, optionally limited to a list of types. Single messages are read by id. Calling
 * init with another user id changes which stored messages can be found.
 */
package cn.syvefen.imlib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import cn.syvefen.imlib.ImStaticHolder;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat's IM store: each account keeps its own messages, and a chat's history is read a page at a
 * time going back (what the chat page loads as the person scrolls up), optionally of some types only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ChatDbManagerTest {

    /**
     * Not final because the per-account test switches to a second user and back.
     */
    private String me;
    private String peer;
    private Application app;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        // The 7, 8 and 9 prefixes keep the user, the peer and the second user apart even if the
        // remainders match; the modulo keeps each id to at most nine digits.
        me = "7" + (System.nanoTime() % 100_000_000L);
        peer = "8" + (System.nanoTime() % 100_000_000L);
        ImStaticHolder.init(new InitListener() {
            @Override public Context getIMContext() { return app; }
            @Override public String getAppName() { return "test"; }
            @Override public String getUserId() { return me; }
            @Override public String getDeviceId() { return ""; }
            @Override public String getOldDeviceId() { return ""; }
            @Override public String getToken() { return ""; }
            @Override public void onCrashReport(Throwable throwable) { throw new AssertionError(throwable); }
            @Override public void traceLog(String requestId, String message, Map<String, Object> extra) { }
        });
        ChatDbManager.getInstance().init(app, me);
    }

    /**
     * Builds a message received in the chat with the peer, with the given type and server time;
     * even the dice of type 13 carries a TextMsg here.
     */
    private ImMessage received(int type, String text, long serverTime) {
        ChatMessage chat = ChatMessage.create(peer);
        chat.setMsgType(type);
        chat.setMsgContent(new TextMsg(text));
        ImMessage message = ImMessage.createChatReceiveMsg(chat, peer);
        message.setServerTime(serverTime);
        return message;
    }

    /**
     * Assumes every content is a TextMsg; any other content type would throw ClassCastException.
     */
    private static List<String> texts(List<ImMessage> messages) {
        List<String> out = new ArrayList<>();
        for (ImMessage m : messages) {
            out.add(((TextMsg) m.getChatMessage().getMsgContent()).text);
        }
        return out;
    }

    @Test
    public void historyIsReadAPageAtATimeGoingBackOldestFirst() {
        List<ImMessage> all = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            // Server times rise one second per index, so m0 is the oldest message and m24 the
            // newest.
            all.add(received(1, "m" + i, 1_700_000_000_000L + i * 1000L));
        }
        // After the shuffle, insertion order says nothing, so the order of the results must come
        // from server time.
        Collections.shuffle(all);
        ChatDbManager.getInstance().put(0, all);
        String session = ChatMessage.createSessionId(peer);

        // An empty anchor returns the newest 20 messages, oldest first: m5 to m24.
        List<ImMessage> newest = ChatDbManager.getInstance().query(0, session, "", 0, 20, ChatDbManager.QueryDirect.UP);
        // Anchoring at the oldest message of the first page, m5, returns the five messages before
        // it; the page is shorter than 20 because history runs out.
        List<ImMessage> older = ChatDbManager.getInstance().query(0, session, newest.get(0).msgId, 0, 20, ChatDbManager.QueryDirect.UP);

        assertEquals(20, newest.size());
        assertEquals("m5", texts(newest).get(0));
        assertEquals("m24", texts(newest).get(19));
        assertEquals(List.of("m0", "m1", "m2", "m3", "m4"), texts(older));
    }

    @Test
    public void aTypeFilterKeepsOnlyThoseMessages() {
        ImMessage dice = received(13, "", 1_700_000_001_000L);
        ChatDbManager.getInstance().put(0, List.of(
                received(1, "text", 1_700_000_000_000L), dice, received(1, "text2", 1_700_000_002_000L)));

        // Only type 13 is asked for, so of the three messages stored around the dice only the dice
        // comes back.
        List<ImMessage> dices = ChatDbManager.getInstance().query(0, ChatMessage.createSessionId(peer), "", 0, 20,
                ChatDbManager.QueryDirect.UP, List.of(13), true);

        assertEquals(1, dices.size());
        assertEquals(dice.msgId, dices.get(0).msgId);
    }

    @Test
    public void eachAccountSeesOnlyItsOwnMessages() {
        ImMessage mine = received(1, "只给我看", 1_700_000_000_000L);
        ChatDbManager.getInstance().put(0, List.of(mine));
        String first = me;

        // After switching to a new account the first account's message is not found; after
        // switching back it is found again, so the data is kept per account and not dropped on the
        // switch.
        me = "9" + (System.nanoTime() % 100_000_000L);
        ChatDbManager.getInstance().init(app, me);
        assertNull(ChatDbManager.getInstance().query(mine.msgId, 0));

        ChatDbManager.getInstance().init(app, first);
        assertNotNull(ChatDbManager.getInstance().query(mine.msgId, 0));
    }
}
