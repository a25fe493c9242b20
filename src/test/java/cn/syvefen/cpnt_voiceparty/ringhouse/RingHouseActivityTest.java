/*
 * Opens RingHouseActivity through the same join a room list performs, then exercises it against a
 * local MockWebServer that answers every API host by URL path. Setup registers default answers for
 * the join and the user list (room 5501, creator 77, two more users), then installs the recording
 * dispatcher, MMKV and SKV, signed-in user 10086 and the host map. A test may overwrite answers
 * before openRoom, because no request is sent until the join starts. openRoom runs
 * JoinHouseManager.joinRoom, takes the intent it starts and drives the activity to visible. Tests
 * then tap views, feed pushes through Receiver.notifyPushes, and poll with waitFor before checking
 * views, fragments and recorded request bodies.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.net.URLDecoder;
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

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.live.business.Receiver;
import com.syvefen.live.message.LivePushMessage;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.dialog.ChatRoomInputDialog;
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomIntentData;

/**
 * Being in a party room, as the room list opens it: the join's answer and the room's user list
 * give the room's name and who sits on the seats, shown in the seat list; a message typed and sent
 * shows in the room's message list; the host on the seat with the mic on shows the sound wave where
 * the owner's label was; a gift picked in the room's gift panel is sent with the room's
 * play type; leaving through the room's menu exits the room and closes the screen; a cp's entering
 * that comes without its partner shows its sender in the messages; a mic that the room's push
 * turned off is turned on again by a tap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs of the room
public class RingHouseActivityTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own server, answers and sent
     * list.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Bodies keyed by encoded URL path without the query; a test's put before openRoom replaces
     * the default for that path.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Filled from the server's threads and read by sentTo on the test thread, so both sides
     * synchronize on this list.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        // Default join answer: accepted, topic "Night songs", creator 77, and user 10086 with both
        // mic fields "0". The mic test rewrites exactly that pair of fields by string replace, so
        // their order and spacing here must stay as they are.
        answers.put("/live/join", ok("{\"roomId\":\"5501\",\"joinResult\":true,\"token\":\"tk\","
                + "\"chatRoomModel\":{\"id\":\"5501\",\"preTopic\":\"Night songs\",\"topic\":\"Night songs\","
                + "\"creator\":\"77\",\"voiceChannelCode\":\"1\",\"classifyCode\":2},"
                + "\"roomerModel\":{\"userId\":\"10086\",\"signature\":\"Evening breeze\",\"role\":2,"
                + "\"microState\":\"0\",\"microSwitchState\":\"0\"}}"));
        // Default user list of three: the creator 77, 78 with microState "1", and 10086 with "0".
        // The seat test expects 77 shown apart and the other two as the seat list's rows.
        answers.put("/live/roomer/list", ok("{\"result\":true,\"data\":{\"totalNum\":3,\"roomerModelList\":["
                + "{\"userId\":\"77\",\"signature\":\"Host Lin\",\"avatarName\":\"avatar-77\",\"avatarColor\":\"#F5E3C8\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"0\"},"
                + "{\"userId\":\"78\",\"signature\":\"Singer Wu\",\"role\":2,\"microState\":\"1\",\"microSwitchState\":\"1\"},"
                + "{\"userId\":\"10086\",\"signature\":\"Evening breeze\",\"role\":2,\"microState\":\"0\"}]}}"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                String body = answers.get(request.getRequestUrl().encodedPath());
                // A path with no registered answer gets a fixed body whose message reads "not
                // served", so unplanned calls still receive parseable JSON.
                return new MockResponse().setBody(body != null ? body : "{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Mine me = new Mine();
        me.userIdEcpt = DataCenter.genUserIdEcpt("10086");
        me.signature = "Evening breeze";
        // Installed by reflection so the room opens as user 10086, the same id the default answers
        // use; tearDown sets it back to null.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        Map<String, String> hosts = new HashMap<>();
        // Every domain key for index 0 points at the one server root, so any host a request uses
        // lands in the dispatcher.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        // The join registers its driver in HouseDriverManager; unbinding it here keeps one test's
        // room state from reaching the next.
        RingHouseDriver driver = RingHouseExtensionKt.getRingHouseDriver();
        if (driver != null) {
            HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        }
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    /**
     * Wraps a JSON data value in the envelope every answer here uses; ok("null") yields data as
     * JSON null, as the exit answer uses.
     */
    private static String ok(String data) {
        return "{\"code\":10001,\"message\":\"\",\"data\":" + data + "}";
    }

    /** The room's views animate every frame, so the looper is run by time. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 20 ms real sleep plus 50 ms of looper time, so about 2 s of wall
        // time and 5 s of simulated time. idleFor advances the clock, so delayed posts and running
        // animations progress.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Returns the first recorded request with exactly this encoded path, or null if none arrived
     * yet; later ones to the same path are not looked at.
     */
    private RecordedRequest sentTo(String path) {
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) return r;
            }
        }
        return null;
    }

    /**
     * Depth-first search for a visible TextView whose text contains the given text. An invisible
     * or gone view hides its whole subtree, but a visible view with zero size still counts.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The input dialog that shows: the one the last tap on the chat entry added (an earlier one may still be added). */
    private static ChatRoomInputDialog shownInput(FragmentManager fm) {
        ChatRoomInputDialog last = null;
        // Fragments are walked in the manager's order, recursing into each added one's children. A
        // dialog at this level wins over one nested under the same fragment, and a later
        // fragment's match overwrites an earlier one.
        for (Fragment f : fm.getFragments()) {
            ChatRoomInputDialog inner = f.isAdded() ? shownInput(f.getChildFragmentManager()) : null;
            if (f instanceof ChatRoomInputDialog) last = (ChatRoomInputDialog) f;
            else if (inner != null) last = inner;
        }
        return last;
    }

    /** Taps the shown text in any of the screen's fragments, as a finger on its row or button would. */
    private static boolean tap(FragmentManager fm, String text) {
        // Each fragment's own view tree is searched first, by exact text. The nearest clickable
        // ancestor is found only to check that it is enabled, while the tap itself goes to the
        // matched view.
        for (Fragment f : fm.getFragments()) {
            View v = f.getView() != null ? withText(f.getView(), text) : null;
            if (v != null) {
                View row = v;
                while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
                // A disabled row ends the whole search with false, even if another fragment shows
                // the same text, so waitFor keeps polling until it is enabled.
                if (!row.isEnabled()) return false;
                Tap.on(v);
                return true;
            }
            // Child fragments are searched only after this fragment's own view has no match.
            if (f.isAdded() && tap(f.getChildFragmentManager(), text)) return true;
        }
        return false;
    }

    /**
     * Same search as tap, by exact text, without tapping; used to see which menu entry is on
     * screen.
     */
    private static boolean showing(FragmentManager fm, String text) {
        for (Fragment f : fm.getFragments()) {
            if (f.getView() != null && withText(f.getView(), text) != null) return true;
            if (f.isAdded() && showing(f.getChildFragmentManager(), text)) return true;
        }
        return false;
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Exact equality here, unlike shows, which accepts text that merely contains the given
        // text.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view's rectangle on the screen. */
    private static Rect onScreen(View v) {
        int[] at = new int[2];
        // Screen coordinates make rectangles of views under different parents comparable.
        // Rect.intersects counts only overlap, so rectangles that merely share an edge do not
        // intersect.
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** A PNG of the screen in /tmp, drawn by the app's test helper cn.brarilio.android.ScreenPng. */
    private static void png(Activity activity, String name) throws Exception {
        // The helper is looked up by class name at run time. ClassParameter supplies the declared
        // parameter types, so the null Dialog can still select the three-argument write method.
        ReflectionHelpers.callStaticMethod(Class.forName("cn.brarilio.android.ScreenPng"), "write",
                ReflectionHelpers.ClassParameter.from(Activity.class, activity), ReflectionHelpers.ClassParameter.from(Dialog.class, null),
                ReflectionHelpers.ClassParameter.from(File.class, new File("/tmp", name)));
    }

    /** Joins room 5501 as the list does and opens the room screen with the intent the join starts. */
    private RingHouseActivity openRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RoomIntentData data = new RoomIntentData();
        data.setRoomId("5501");
        data.setJoinType(3);
        // No callback is passed; the room opens only through the activity intent the join starts.
        JoinHouseManager.INSTANCE.joinRoom(data, null, null);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The activity is built with the join's own intent, so its roomId and driverKey extras
        // reach the room screen.
        ActivityController<RingHouseActivity> room = Robolectric.buildActivity(RingHouseActivity.class, started);
        // visible() attaches the window, which the width, height and on-screen position checks in
        // the tests depend on.
        room.create().start().postCreate(null).resume().visible();
        return room.get();
    }

    @Test
    public void roomShowsItsNameAndSeats() throws Exception {
        RingHouseActivity room = openRoom();
        View root = room.getWindow().getDecorView();
        RecyclerView seats = room.findViewById(R.id.rvUser);
        TextView title = room.findViewById(R.id.tvChatRoomTitle);
        // Waits for the title text and for the seat adapter to hold two items, since these arrive
        // by separate requests.
        waitFor(() -> shows(root, "Night songs") && "Night songs".contentEquals(title.getText()) && seats.getAdapter() != null && seats.getAdapter().getItemCount() == 2);

        assertEquals("Night songs", title.getText().toString());
        // the owner heads the list apart; the other two users of the answer take the seat list
        assertEquals(2, seats.getAdapter().getItemCount());
        // both show on screen, each with its avatar
        waitFor(() -> seats.getChildCount() == 2);
        // The adapter can report two items before the RecyclerView has laid out its rows, hence
        // the earlier wait on getChildCount.
        assertEquals(2, seats.getChildCount());
        for (int i = 0; i < 2; i++) {
            View avatar = seats.getChildAt(i).findViewById(R.id.me_avatar);
            assertTrue(avatar.isShown() && avatar.getWidth() > 0 && avatar.getHeight() > 0);
        }
        // the owner heads the room with its label, apart from the first seat's number
        TextView owner = room.findViewById(R.id.userListTopLayout).findViewById(R.id.tvOwnerName);
        TextView seat = seats.getChildAt(0).findViewById(R.id.tv_manager_label);
        assertTrue(owner.isShown() && owner.getText().length() > 0 && room.findViewById(R.id.ivOwnerAvatar).isShown());
        assertTrue(seat.isShown() && "2".contentEquals(seat.getText()));
        // The message prints both rectangles if they overlap.
        assertTrue(onScreen(owner) + " " + onScreen(seat), !Rect.intersects(onScreen(owner), onScreen(seat)));
        png(room, "ringhouse-seats.png");
        List<String> onSeat = new ArrayList<>();
        // 78 and 10086 differ only in microState, "1" against "0", and only 78 is expected among
        // the driver's on-seat users.
        for (RoomUser u : RingHouseExtensionKt.getOnSeatUsers(RingHouseExtensionKt.getRingHouseDriver())) onSeat.add(u.getUserId());
        assertTrue(onSeat.toString(), onSeat.contains("78") && !onSeat.contains("10086"));
        // Unlike the join's form body, the user list request carries the room id as a query
        // parameter.
        assertTrue(sentTo("/live/roomer/list").getRequestUrl().toString(),
                "5501".equals(sentTo("/live/roomer/list").getRequestUrl().queryParameter("roomId")));
    }

    @Test
    public void sentMessageShowsAndLeavingClosesTheRoom() throws Exception {
        // Registered before openRoom. The two guide checks answer needGuidePop false, and the exit
        // answers with null data.
        answers.put("/live/exit/guide/pop", ok("{\"needGuidePop\":false}"));
        answers.put("/live/exit/guide/follow", ok("{\"needGuidePop\":false}"));
        answers.put("/live/exit", ok("null"));
        RingHouseActivity room = openRoom();
        FragmentManager fm = room.getSupportFragmentManager();
        RecyclerView seats = room.findViewById(R.id.rvUser);
        waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 2);

        // Tapping the chat entry adds a ChatRoomInputDialog, which shownInput finds.
        Tap.on(room.findViewById(R.id.tvChat));
        waitFor(() -> shownInput(fm) != null && shownInput(fm).getDialog() != null && shownInput(fm).getDialog().isShowing());
        View input = shownInput(fm).requireView();
        EditText typed = input.findViewById(R.id.etInputView);
        typed.setText("Who sings next?");
        // Either send control may be the visible one: btnSend when it shows, tvSend otherwise.
        View send = input.findViewById(R.id.btnSend).getVisibility() == View.VISIBLE ? input.findViewById(R.id.btnSend) : input.findViewById(R.id.tvSend);
        waitFor(() -> send.getWidth() > 0); // the send control shows once there is text
        Tap.on(send);
        RecyclerView messages = room.findViewById(R.id.rvMessage);
        // Both must hold: the input is cleared and the message list shows the sent text.
        waitFor(() -> typed.getText().length() == 0 && shows(messages, "Who sings next?"));
        assertEquals("", typed.getText().toString());
        assertTrue(shows(messages, "Who sings next?"));

        Tap.on(room.findViewById(R.id.ivChatMore));
        // tap returns true only once the menu entry exists with an enabled row, so each waitFor
        // also waits for its menu to appear; the confirmation comes second.
        waitFor(() -> tap(fm, "退出派对"));
        waitFor(() -> tap(fm, "确定退出"));
        waitFor(room::isFinishing);
        assertTrue(room.isFinishing());
        // The exit request's form must name room 5501.
        assertTrue(sentTo("/live/exit").getBody().readUtf8().contains("roomId=5501"));
    }

    @Test
    public void reminderTurnedOnFromTheMenuShowsAsOnWhenTheMenuOpensAgain() throws Exception {
        // the owner relation comes back without a remind status
        answers.put("/chatroom/getRoomerRelationInfo", ok("null"));
        // Gives the reminder request a success envelope with empty content.
        answers.put("/live/roomer/setReminder", ok("{\"content\":\"\"}"));
        RingHouseActivity room = openRoom();
        FragmentManager fm = room.getSupportFragmentManager();
        // Opens the menu only after the driver holds a value under KEY_ROOM_REMIND_STATUS, so the
        // menu reflects a known status and offers the turn-on entry.
        waitFor(() -> RingHouseExtensionKt.getRingHouseDriver().getX(ProviderKey.INSTANCE.getKEY_ROOM_REMIND_STATUS()) != null);

        Tap.on(room.findViewById(R.id.ivChatMore));
        waitFor(() -> tap(fm, "开启派对提醒"));
        // Waits for the request to be sent and the menu entry to disappear; the form must carry
        // type=0.
        waitFor(() -> sentTo("/live/roomer/setReminder") != null && !showing(fm, "开启派对提醒"));
        assertTrue(sentTo("/live/roomer/setReminder").getBody().readUtf8().contains("type=0"));

        // The relation answer still has no status, so the turn-off label on the reopened menu
        // reflects what the tap recorded.
        Tap.on(room.findViewById(R.id.ivChatMore));
        waitFor(() -> showing(fm, "关闭派对提醒"));
        assertTrue(showing(fm, "关闭派对提醒"));
        assertTrue(!showing(fm, "开启派对提醒"));
    }

    @Test
    public void hostWithTheMicOnShowsTheWaveWhereTheLabelWas() throws Exception {
        // A list with only the creator 77, this time with microSwitchState "1".
        answers.put("/live/roomer/list", ok("{\"result\":true,\"data\":{\"totalNum\":1,\"roomerModelList\":["
                + "{\"userId\":\"77\",\"signature\":\"Host Lin\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"1\"}]}}"));
        RingHouseActivity room = openRoom();
        View top = room.findViewById(R.id.userListTopLayout);
        // The Lottie composition loads asynchronously, so the wait also covers it before anything
        // is drawn.
        waitFor(() -> top.findViewById(R.id.ownerSoundWave).isShown() && !top.findViewById(R.id.labelContainer).isShown()
                && ((LottieAnimationView) top.findViewById(R.id.ownerSoundWave)).getComposition() != null);
        View wave = top.findViewById(R.id.ownerSoundWave), label = top.findViewById(R.id.labelContainer);
        assertTrue(wave.isShown() && !label.isShown());
        // Equal rectangles: the wave takes exactly the place the label held.
        assertEquals(onScreen(label), onScreen(wave));
        // Drawing into a bitmap and checking the centre pixel's alpha shows the wave actually
        // paints, which depends on the native graphics mode set on the class.
        Bitmap drawn = Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888);
        wave.draw(new Canvas(drawn));
        assertTrue(Color.alpha(drawn.getPixel(wave.getWidth() / 2, wave.getHeight() / 2)) > 0);
    }

    @Test
    public void giftFromTheRoomIsSentWithTheRoomsPlayType() throws Exception {
        // One gift, g7 "Rose" at price 1, for the panel to list.
        answers.put("/v3/gift/list", ok("{\"giftList\":[{\"itemIdentity\":\"g7\",\"commodityName\":\"Rose\",\"price\":1}]}"));
        String given = ok("{\"receiveGiftUserIds\":[\"77\"],\"xdGift\":{\"itemIdentity\":\"g7\",\"commodityName\":\"Rose\",\"price\":1}}");
        // Both give paths get the same answer, since the panel may send through either one.
        answers.put("/v3/gift/give", given);
        answers.put("/v3/gift/batchgive", given);
        // the start's task that keeps track of the shown screens (the panel opens on the top one), which these tests don't run
        AppListenerHelper.initAppListener(RuntimeEnvironment.getApplication());
        RingHouseActivity room = openRoom();
        FragmentManager fm = room.getSupportFragmentManager();
        RecyclerView seats = room.findViewById(R.id.rvUser);
        waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 2);

        View gift = room.findViewById(R.id.ivGift);
        assertTrue(gift.isShown() && gift.getWidth() > 0 && gift.getHeight() > 0);
        Tap.on(gift);
        // the gift is picked (a tap before the list has laid it out again picks nothing), then sent
        waitFor(() -> tap(fm, "Rose") && tap(fm, "赠送"));
        // Whichever give path was used counts as sent.
        waitFor(() -> sentTo("/v3/gift/give") != null || sentTo("/v3/gift/batchgive") != null);

        RecordedRequest give = sentTo("/v3/gift/give") != null ? sentTo("/v3/gift/give") : sentTo("/v3/gift/batchgive");
        assertNotNull(give);
        // The form is URL-decoded so its fields can be compared as plain text.
        String form = URLDecoder.decode(give.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("giftId=g7"));
        assertTrue(form, form.contains("roomId=5501"));
        // secondScene=0 is the value the test expects for this room's play type.
        assertTrue(form, form.contains("secondScene=0"));
        // the sent gift's row shows in the room's messages, its words apart from its count
        RecyclerView messages = room.findViewById(R.id.rvMessage);
        // Waits until the message list shows "Rose" and a gift count view exists; findViewById
        // returns the first match in the list.
        waitFor(() -> shows(messages, "Rose") && messages.findViewById(R.id.tvGiftNum) != null);
        View content = messages.findViewById(R.id.tvContent), count = messages.findViewById(R.id.tvGiftNum);
        // The content and count must both show and must not overlap on screen.
        assertTrue(content.isShown() && count.isShown() && !Rect.intersects(onScreen(content), onScreen(count)));
        png(room, "ringhouse-gift.png");
    }

    @Test
    public void cpEnterNoticeWithoutItsPartnerShowsTheSender() throws Exception {
        RingHouseActivity room = openRoom();
        RecyclerView seats = room.findViewById(R.id.rvUser);
        waitFor(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 2);

        // the room's push of a cp entering, as the IM channel hands it on, without its partner
        LivePushMessage push = new LivePushMessage();
        push.msgId = "cp-enter-1";
        push.roomId = "5501";
        push.fromId = "79";
        push.pushType = 384;
        push.extras = new HashMap<>();
        // senderUser is a JSON string in the extras; no partner entry is given.
        push.extras.put("senderUser", "{\"userId\":\"79\",\"signature\":\"Moon Chen\"}");
        // notifyPushes is called by reflection on the Receiver singleton with a one-item list, so
        // the push goes through the room's normal push handling.
        ReflectionHelpers.callInstanceMethod(Receiver.getInstance(), "notifyPushes",
                ReflectionHelpers.ClassParameter.from(List.class, Collections.singletonList(push)));

        RecyclerView messages = room.findViewById(R.id.rvMessage);
        // The sender's signature from senderUser must show in the message list.
        waitFor(() -> shows(messages, "Moon Chen"));
        assertTrue(shows(messages, "Moon Chen"));
    }

    @Test
    public void micClosedByTheRoomsPushCanBeOpenedAgainByTheUser() throws Exception {
        // the user sits on a seat with the mic on
        answers.put("/live/join", answers.get("/live/join").replace("\"microState\":\"0\",\"microSwitchState\":\"0\"",
                "\"microState\":\"1\",\"microSwitchState\":\"1\""));
        // The list puts 10086 on a seat with both mic fields "1", matching the rewritten join
        // answer.
        answers.put("/live/roomer/list", ok("{\"result\":true,\"data\":{\"totalNum\":2,\"roomerModelList\":["
                + "{\"userId\":\"77\",\"signature\":\"Host Lin\",\"role\":1,\"microState\":\"1\",\"microSwitchState\":\"0\"},"
                + "{\"userId\":\"10086\",\"signature\":\"Evening breeze\",\"role\":2,\"microState\":\"1\",\"microSwitchState\":\"1\"}]}}"));
        // Granted before the room opens, since the user's mic is on from the start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        RingHouseActivity room = openRoom();
        View mic = room.findViewById(R.id.ivMic);
        // Selected marks the mic as on; the wait covers the join and list answers arriving.
        waitFor(() -> mic.isShown() && mic.isSelected());
        assertTrue(mic.isShown() && mic.isSelected());

        // the room's push that turns the user's mic off (type 174, not a manager's ban)
        LivePushMessage push = new LivePushMessage();
        push.msgId = "mic-off-1";
        push.roomId = "5501";
        push.fromId = "77";
        push.pushType = 174;
        push.extras = new HashMap<>();
        // The push's extra that sets the user's mic switch to off.
        push.extras.put("openMicroSwitch", "false");
        ReflectionHelpers.callInstanceMethod(Receiver.getInstance(), "notifyPushes",
                ReflectionHelpers.ClassParameter.from(List.class, Collections.singletonList(push)));
        // Waits until the push has turned the mic off on screen.
        waitFor(() -> !mic.isSelected());
        assertTrue(!mic.isSelected());

        // a tap turns it on again
        Tap.on(mic);
        // The tap must send a switch change whose form carries microSwitchState=1.
        waitFor(() -> sentTo("/live/roomer/microSwitchChange") != null);
        assertNotNull(sentTo("/live/roomer/microSwitchChange"));
        assertTrue(sentTo("/live/roomer/microSwitchChange").getBody().readUtf8().contains("microSwitchState=1"));
    }
}
