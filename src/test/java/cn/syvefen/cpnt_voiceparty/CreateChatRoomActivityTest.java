/*
 * Drives the create-party page against a local mock server that answers each request by its path.
 * setUp fills answers with the page's startup calls, which supply the scene tags, the last scene
 * used and a free background; the dispatcher records each request in sent and returns the stored
 * body, or a failure for paths it has no answer for. Each test adds answers for create and join
 * before opening the page; createWithTitle then waits until confirm enables, taps it and waits for
 * /live/create to arrive. sentTo and count let tests look at the recorded requests without
 * consuming them.
 */
package cn.syvefen.cpnt_voiceparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.SoGuardUtils;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.ringhouse.HouseDriverManager;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseActivity;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseExtensionKt;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Creating a party room: with the last scene restored and a free background picked, a typed title
 * and a tap on confirm send the room to live/create, the page closes and the new room is joined and
 * opened; a refusal shows the server's reason and keeps the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CreateChatRoomActivityTest {

    /**
     * Shut down in tearDown; the dispatcher means there is no queue, so any number of requests can
     * be answered.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Request path to the full response body; tests may replace entries before a page is opened,
     * which changes what that page loads.
     */
    private final Map<String, String> answers = new HashMap<>();
    /**
     * Filled on the server's thread and read on the test thread, so every access is synchronized
     * on the list itself.
     */
    private final List<RecordedRequest> sent = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        answers.put("/chatroom/getRoomTagInfo",
                ok("{\"res\":[{\"id\":2,\"classifyName\":\"Sing\"},{\"id\":4,\"classifyName\":\"Chat\"}]}"));
        answers.put("/chatroom/randomTopics", ok("{}"));
        answers.put("/live/config/personalHistoryCreateConfig", ok("{\"lastClassifyCode\":2,\"historyNames\":[]}"));
        // The free background (paymentType 1) has id 7 and mediaId 70; the create form is expected
        // to carry 70.
        answers.put("/live/config/roomBasicConfig", ok("{\"backgroundClassifyList\":[{\"id\":1,\"name\":\"Free\","
                + "\"backgroundModelList\":[{\"id\":7,\"mediaId\":70,\"paymentType\":1}]}]}"));
        answers.put("/chatroom/validate/room-name", ok("true"));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                String body = answers.get(request.getRequestUrl().encodedPath());
                // Any path without an answer gets a failure body with code 10002, so calls these
                // tests don't serve fail rather than hang.
                return new MockResponse().setBody(body != null ? body : "{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        // The audio permission is granted up front, so the page won't stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() throws Exception {
        // A successful join can bind a room driver; it is unbound here so it does not carry over
        // into the next test.
        RingHouseDriver driver = RingHouseExtensionKt.getRingHouseDriver();
        if (driver != null) {
            HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        }
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    private static String ok(String data) {
        // Wraps data in the success envelope with code 10001.
        return "{\"code\":10001,\"message\":\"\",\"data\":" + data + "}";
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first recorded request to the path, or null, without removing anything from the
     * list.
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
     * Counts requests to one path; a page load makes the basic-config call once, which lets a test
     * tell when a page's choices have arrived.
     */
    private int count(String path) {
        int n = 0;
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals(path)) n++;
            }
        }
        return n;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when there is no toast or the toast's view is not a TextView, so polling on it
        // never throws.
        return toast == null || !(toast.getView() instanceof TextView) ? null
                : ((TextView) toast.getView()).getText().toString();
    }

    /** Opens the page, waits for its choices to load, types the title and taps confirm. */
    private CreateChatRoomActivity createWithTitle(String title) throws Exception {
        CreateChatRoomActivity page = Robolectric.buildActivity(CreateChatRoomActivity.class).setup().get();
        EditText name = page.findViewById(R.id.et_room_name);
        TextView confirm = page.findViewById(R.id.tv_confirm);
        // the title re-checks the button each time it changes; the choices arrive meanwhile
        waitFor(() -> {
            name.setText(title);
            return confirm.isEnabled();
        });
        assertTrue("confirm is enabled once scene, background and title are set", confirm.isEnabled());
        // Tapping happens only after the assertion, so a disabled button fails with the message
        // above rather than a timeout.
        Tap.on(confirm);
        waitFor(() -> sentTo("/live/create") != null);
        // One more idle lets the main thread handle the create response, which the arrival of the
        // request alone does not ensure.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void titledRoomIsCreatedAndOpens() throws Exception {
        // A successful create returns room 6601, which the page then joins.
        answers.put("/live/create", ok("{\"createResult\":true,\"roomId\":\"6601\"}"));
        answers.put("/live/join", ok("{\"roomId\":\"6601\",\"joinResult\":true,\"token\":\"tk\","
                + "\"chatRoomModel\":{\"id\":\"6601\",\"roomName\":\"Friday karaoke\",\"creator\":\"10086\",\"voiceChannelCode\":\"1\",\"classifyCode\":2},"
                + "\"roomerModel\":{\"microState\":\"0\",\"microSwitchState\":\"0\"}}"));
        roomResourcesDownloaded();
        Application app = RuntimeEnvironment.getApplication();
        CreateChatRoomActivity page = createWithTitle("Friday karaoke");
        // Both must hold: the creation page has closed and a room page has been started.
        waitFor(() -> page.isFinishing() && shadowOf(app).peekNextStartedActivity() != null);

        RecordedRequest create = sentTo("/live/create");
        assertNotNull(create);
        // The body is form-encoded, so it is decoded before looking for the plain title text.
        String form = URLDecoder.decode(create.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("roomTopic=Friday karaoke"));
        // classifyCode=2 is the scene restored from lastClassifyCode.
        assertTrue(form, form.contains("classifyCode=2"));
        // The background is sent by its mediaId 70, not its id 7.
        assertTrue(form, form.contains("backgroundId=70"));
        assertTrue(page.isFinishing());
        RecordedRequest join = sentTo("/live/join");
        assertNotNull(join);
        assertTrue(join.getBody().readUtf8().contains("roomId=6601"));
        Intent room = shadowOf(app).getNextStartedActivity();
        assertEquals(RingHouseActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("6601", room.getStringExtra("roomId"));
    }

    /** A signed-in user whose room's native libraries and animations were downloaded and checked on an earlier join. */
    private static void roomResourcesDownloaded() {
        Mine me = new Mine();
        // The encrypted id is made from "10086", the creator named in the join answer.
        me.userIdEcpt = DataCenter.genUserIdEcpt("10086");
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        // Both library-present flags are set directly, so joining finds the room's native
        // libraries already in place.
        ReflectionHelpers.setStaticField(SoGuardUtils.class, "sZegoSoExist", true);
        ReflectionHelpers.setStaticField(SoGuardUtils.class, "sAgoraSoExist", true);
        // The two resource folders are created empty so that their presence makes them count as
        // downloaded.
        new File(ChatRoomConstant.INSTANCE.getLEVEL_UP_FOLDER_PATH(), "level_up_v5").mkdirs();
        new File(ChatRoomConstant.INSTANCE.getLUCK_BAG_LEVEL_FOLDER_PATH()).mkdirs();
    }

    @Test
    public void refusedCreationShowsTheReasonAndKeepsThePage() throws Exception {
        // createFailedDesc carries the text the page must show.
        answers.put("/live/create", ok("{\"createResult\":false,\"createFailedDesc\":\"Only 3 parties an hour\"}"));
        CreateChatRoomActivity page = createWithTitle("Friday karaoke");
        // Waits for that exact text, as other toasts may be shown earlier.
        waitFor(() -> "Only 3 parties an hour".equals(latestToast()));

        assertEquals("Only 3 parties an hour", latestToast());
        // A refused creation leaves the page open, so the title can be changed and sent again.
        assertFalse(page.isFinishing());
    }

    @Test
    public void confirmStaysOffForAnOverlongTitleOrWithoutAScene() throws Exception {
        CreateChatRoomActivity page = Robolectric.buildActivity(CreateChatRoomActivity.class).setup().get();
        EditText name = page.findViewById(R.id.et_room_name);
        TextView confirm = page.findViewById(R.id.tv_confirm);
        // with the scene and background loaded but no title typed yet, nothing can be created
        waitFor(() -> count("/live/config/roomBasicConfig") == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        waitFor(() -> {
            name.setText("Friday karaoke");
            return confirm.isEnabled();
        });

        // "Friday karaoke" has 14 characters and passes; adding "!!" makes 16, over the
        // 15-character limit.
        name.setText("Friday karaoke!!");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        assertEquals("派对标题最长不超过15个字", latestToast());

        // Scene 3 is not among the offered ids 2 and 4, so the next page restores no scene.
        answers.put("/live/config/personalHistoryCreateConfig", ok("{\"lastClassifyCode\":3,\"historyNames\":[]}"));
        CreateChatRoomActivity noScene = Robolectric.buildActivity(CreateChatRoomActivity.class).setup().get();
        EditText noSceneName = noScene.findViewById(R.id.et_room_name);
        // A count of 2 means the second page has loaded its own choices.
        waitFor(() -> count("/live/config/roomBasicConfig") == 2);
        shadowOf(Looper.getMainLooper()).idle();
        noSceneName.setText("Friday karaoke");
        // With no scene chosen, even a valid title leaves confirm disabled.
        assertFalse(((TextView) noScene.findViewById(R.id.tv_confirm)).isEnabled());
    }
}
