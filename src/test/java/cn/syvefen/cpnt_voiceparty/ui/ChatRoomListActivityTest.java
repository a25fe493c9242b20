package cn.syvefen.cpnt_voiceparty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Rect;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.tencent.mmkv.MMKV;

import app.live.chat.LiveChatManager;
import cn.brarilio.android.Tap;
import liveroomserver.LiveRoomPeer;
import liveroomserver.LiveRoomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.SDnsAddress;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.startup.utils.TaskAppHelper;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.ChatRoomConstant;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.HouseDriverManager;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseExtensionKt;
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ChatRoomInputDialog;
import cn.syvefen.imlib.connection.ShadowRealSleepSystemClock;

/**
 * Opening the party room list as its route ("/chatroom/ChatRoomListActivity") does once the room's
 * libraries are ready: the list's tab of all rooms shows the rooms that the server lists. A tap on a
 * room's card opens the room, with the room's message server (stubs/liveroomserver) on this machine:
 * the join is confirmed to the API server, the first join's guide goes at the first tap, texts sent
 * in the room by touch reach another user in it (a blank one is not sent), that user's text and gift
 * to two receivers (both avatars) show in the room's message list, and leaving the room logs out of
 * the message server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> sent = new ArrayList<>();
    private final Map<String, String> answers = new HashMap<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                String answer = answers.get(request.getRequestUrl().encodedPath());
                if (answer != null) {
                    return new MockResponse().setBody(answer);
                }
                if (request.getRequestUrl().encodedPath().equals("/chatroom/chatClassifyRoomList")) {
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"pageCursor\":\"c2\","
                            + "\"currClassifyCode\":0,\"roomList\":["
                            + "{\"id\":\"8801\",\"topic\":\"Late night songs\",\"roomerNum\":12,\"classifyCode\":2,\"classifyName\":\"唱歌\"},"
                            + "{\"id\":\"8802\",\"topic\":\"Heart to heart\",\"roomerNum\":3,\"classifyCode\":4,\"classifyName\":\"聊天\"}]}}");
                }
                if (request.getRequestUrl().encodedPath().equals("/chatroom/getRoomTagInfo")) {
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"res\":["
                            + "{\"id\":0,\"classifyName\":\"全部\"},{\"id\":2,\"classifyName\":\"唱歌\"}]}}");
                }
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        // the phone is online (requests check it before going out)
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10086");
        me.signature = "Evening breeze";
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        RingHouseDriver driver = RingHouseExtensionKt.getRingHouseDriver();
        if (driver != null) {
            HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        }
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /** Runs the main looper until done, for up to 10 s of real time (the sockets' threads run in real time, slower on a loaded machine). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private RecordedRequest sentTo(String path) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) return r;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void listedRoomsAreShown() throws Exception {
        // the route's interceptor starts the list with the route's extras, none here
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), ChatRoomListActivity.class);
        ChatRoomListActivity list = Robolectric.buildActivity(ChatRoomListActivity.class, opened).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> shows(root, "Late night songs") && shows(root, "Heart to heart"));

        RecordedRequest rooms = sentTo("/chatroom/chatClassifyRoomList");
        assertNotNull(rooms);
        assertEquals("0", rooms.getRequestUrl().queryParameter("roomClassifyCode"));
        assertTrue(shows(root, "Late night songs"));
        assertTrue(shows(root, "Heart to heart"));
    }

    /** Taps the shown text in any of the screen's fragments, as a finger on its row or button would. */
    private static boolean tap(FragmentManager fm, String text) {
        for (Fragment f : fm.getFragments()) {
            View v = f.getView() != null ? withText(f.getView(), text) : null;
            if (v != null) {
                Tap.on(v);
                return true;
            }
            if (f.isAdded() && tap(f.getChildFragmentManager(), text)) return true;
        }
        return false;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A shown text in the view's tree that holds the given text (a message row puts the sender before it). */
    private static boolean holds(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The view's rectangle on the screen. */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String ok(String data) {
        return "{\"code\":10001,\"message\":\"\",\"data\":" + data + "}";
    }

    /**
     * Opens room 8801 from its card in the room list, as a tap on the card does. The room's engines
     * and animations are in place as a download leaves them (the engines' checks passed earlier in
     * this process: SoGuardUtils keeps that).
     */
    private RingHouseActivity openRoomFromList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(SoGuardUtils.class, "sZegoSoExist", true);
        ReflectionHelpers.setStaticField(SoGuardUtils.class, "sAgoraSoExist", true);
        new File(ChatRoomConstant.INSTANCE.getLEVEL_UP_FOLDER_PATH(), "level_up_v5").mkdirs();
        new File(ChatRoomConstant.INSTANCE.getLUCK_BAG_LEVEL_FOLDER_PATH()).mkdirs();

        ChatRoomListActivity list = Robolectric.buildActivity(ChatRoomListActivity.class,
                new Intent(app, ChatRoomListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        waitFor(() -> withText(root, "Late night songs") != null);
        Tap.on(withText(root, "Late night songs"));
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(RingHouseActivity.class.getName())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        assertNotNull(started[0]);
        ActivityController<RingHouseActivity> room = Robolectric.buildActivity(RingHouseActivity.class, started[0]);
        room.create().start().postCreate(null).resume().visible();
        return room.get();
    }

    /** The input dialog that shows: the one the last tap on the chat entry added (an earlier one may still be added). */
    private static ChatRoomInputDialog shownInput(FragmentManager fm) {
        ChatRoomInputDialog last = null;
        for (Fragment f : fm.getFragments()) {
            ChatRoomInputDialog inner = f.isAdded() ? shownInput(f.getChildFragmentManager()) : null;
            if (f instanceof ChatRoomInputDialog) last = (ChatRoomInputDialog) f;
            else if (inner != null) last = inner;
        }
        return last;
    }

    /**
     * Types the text into the showing input and taps send; waits until it has left the input and shows in the room's
     * list (a blank one stays in the input).
     */
    private static void say(RingHouseActivity room, String text) throws InterruptedException {
        FragmentManager fm = room.getSupportFragmentManager();
        Tap.on(room.findViewById(R.id.tvChat));
        waitFor(() -> shownInput(fm) != null && shownInput(fm).getDialog() != null && shownInput(fm).getDialog().isShowing());
        View input = shownInput(fm).requireView();
        EditText typed = input.findViewById(R.id.etInputView);
        typed.setText(text);
        View send = input.findViewById(R.id.btnSend).getVisibility() == View.VISIBLE ? input.findViewById(R.id.btnSend) : input.findViewById(R.id.tvSend);
        waitFor(() -> send.getWidth() > 0); // the send control shows once there is text
        Tap.on(send);
        if (text.trim().isEmpty()) {
            assertEquals(text, typed.getText().toString());
            return;
        }
        waitFor(() -> typed.getText().length() == 0 && holds(room.findViewById(R.id.rvMessage), text));
        assertEquals("", typed.getText().toString());
        assertTrue(holds(room.findViewById(R.id.rvMessage), text));
    }

    @Test
    @Config(shadows = ShadowRealSleepSystemClock.class) // the room connection's heartbeat sleeps for real, as on a phone
    public void roomMessagesReachAnotherUserAndLeavingLogsOut() throws Exception {
        answers.put("/live/join", ok("{\"roomId\":\"8801\",\"joinResult\":true,\"token\":\"tk\","
                + "\"chatRoomModel\":{\"id\":\"8801\",\"preTopic\":\"Late night songs\",\"topic\":\"Late night songs\","
                + "\"creator\":\"77\",\"voiceChannelCode\":\"1\",\"classifyCode\":2},"
                + "\"roomerModel\":{\"userId\":\"10086\",\"signature\":\"Evening breeze\",\"role\":2,"
                + "\"microState\":\"0\",\"microSwitchState\":\"0\"}}"));
        answers.put("/live/roomer/list", ok("{\"result\":true,\"data\":{\"totalNum\":2,\"roomerModelList\":["
                + "{\"userId\":\"77\",\"signature\":\"Host Lin\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"10086\",\"signature\":\"Evening breeze\",\"role\":2,\"microState\":\"0\"}]}}"));
        answers.put("/live/exit/guide/pop", ok("{\"needGuidePop\":false}"));
        answers.put("/live/exit/guide/follow", ok("{\"needGuidePop\":false}"));
        answers.put("/live/exit", ok("null"));
        LiveRoomServer live = new LiveRoomServer();
        try {
            // the signed-in user's token and avatar, as the login stores them
            DataCenter.getUser().userId = 10086;
            DataCenter.putToken("token-10086");
            DataCenter.getUser().avatarName = "avatar-10086";
            DataCenter.getUser().avatarBgColor = "#F5E3C8";
            // the room's message server on this machine, named by the client's address handler; then the start's live init
            LiveChatManager.getInstance().setIpHandler(() -> new SDnsAddress("127.0.0.1", live.getPort()));
            TaskAppHelper.INSTANCE.initLiveManager();
            RingHouseActivity room = openRoomFromList();
            // a first join shows the guide over the room: the first tap (on the chat entry, say) only removes it
            View guide = room.findViewById(R.id.layoutFirstGuide);
            waitFor(guide::isShown);
            assertTrue(guide.isShown());
            Tap.on(room.findViewById(R.id.tvChat));
            assertTrue(!guide.isShown() && shownInput(room.getSupportFragmentManager()) == null);
            waitFor(() -> live.members("8801").contains("10086") && sentTo("/live/joinConfirm") != null);
            assertNotNull(sentTo("/live/joinConfirm"));
            assertTrue(sentTo("/live/joinConfirm").getBody().readUtf8().contains("roomId=8801"));

            LiveRoomPeer other = new LiveRoomPeer(live, "20002", "8801");
            say(room, "Who sings next?");
            say(room, "   ");
            say(room, "Me, after this one");
            waitFor(() -> other.texts().size() == 2);
            assertEquals(List.of("Who sings next?", "Me, after this one"), other.texts());
            other.say("Count me in", 0, 9999, "Singer Wu"); // as the room's input sends one (IMUtil.createTextMessage)
            RecyclerView messages = room.findViewById(R.id.rvMessage);
            waitFor(() -> holds(messages, "Count me in"));
            assertTrue(holds(messages, "Count me in"));
            // a gift to two receivers (the host and this user) shows both avatars, one beside the other
            other.say("", 0, 55, "Singer Wu", "content", "{\"sendInfo\":{\"receiverName\":\"Host Lin\",\"receiverUserId\":\"77\"},"
                    + "\"xdGift\":{\"itemIdentity\":\"g7\",\"commodityName\":\"Rose\",\"price\":1},\"roomUserList\":["
                    + "{\"userId\":\"77\",\"avatarName\":\"avatar-77\",\"avatarColor\":\"#F5E3C8\"},"
                    + "{\"userId\":\"10086\",\"avatarName\":\"avatar-10086\",\"avatarColor\":\"#F5E3C8\"}]}");
            waitFor(() -> messages.findViewById(R.id.giftSendMsgHeadsLayout) != null && messages.findViewById(R.id.giftSendMsgHeadsLayout).isShown()
                    && ((ViewGroup) messages.findViewById(R.id.giftSendMsgHeadsLayout).findViewById(R.id.fl_container)).getChildCount() == 2);
            ViewGroup heads = messages.findViewById(R.id.giftSendMsgHeadsLayout).findViewById(R.id.fl_container);
            View first = heads.getChildAt(0).findViewById(R.id.avatar), second = heads.getChildAt(1).findViewById(R.id.avatar);
            assertTrue(first.isShown() && first.getWidth() > 0 && first.getHeight() > 0 && second.isShown() && second.getWidth() > 0);
            assertTrue(onScreen(first) + " " + onScreen(second), onScreen(second).left >= onScreen(first).right);

            FragmentManager fm = room.getSupportFragmentManager();
            Tap.on(room.findViewById(R.id.ivChatMore));
            waitFor(() -> tap(fm, "退出派对"));
            waitFor(() -> tap(fm, "确定退出"));
            waitFor(() -> room.isFinishing() && !live.members("8801").contains("10086"));
            assertTrue(room.isFinishing());
            assertTrue(sentTo("/live/exit").getBody().readUtf8().contains("roomId=8801"));
            assertEquals(Collections.singleton("20002"), live.members("8801"));
            other.close();
        } finally {
            live.close();
        }
    }
}
