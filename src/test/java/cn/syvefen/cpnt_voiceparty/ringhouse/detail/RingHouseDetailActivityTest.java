/*
 * Starts RingHouseDetailActivity with a room model, the viewer's own room info and a join type in
 * its intent, and answers its detail request from a MockWebServer whose body each test sets. Setup
 * initialises MMKV and SKV, marks the active network as having internet through Robolectric
 * shadows, and points every host key at the server. The answer is applied only after main-looper
 * work is drained, so each test waits until the expected texts appear. The assertions then compare
 * TextViews, and the visibility of the action row and edit pen, against the owner flag.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.chatroom.bean.ChatRoomModel;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.MyInfoInRoom;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Opening a party room's details from the room's title: the room's name and the server's notice,
 * trailer and last party are shown; a guest gets the follow/remind buttons, the owner the edit pen,
 * and empty texts fall back to the owner's or the guest's default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingHouseDetailActivityTest {

    /**
     * JUnit 4 builds a new test instance per test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by each test before open, because the page asks for its details as soon as it starts.
     */
    private String detailAnswer;
    /**
     * The roomId query parameter of the last detail request, so a test can check which room the
     * page asked about.
     */
    private String askedRoom;

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the detail path gets the test's body; any other path gets a failing body.
                if (request.getRequestUrl().encodedPath().equals("/live/room/detail")) {
                    askedRoom = request.getRequestUrl().queryParameter("roomId");
                    return new MockResponse().setBody(detailAnswer);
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
        // A capabilities object with INTERNET added is set on the active network, so the online
        // check passes and the request goes out.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key DomainsManager returns for 0 is mapped to the one local base URL, so the
        // detail request lands on this server whatever host it uses.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 100 rounds of 50 ms, about five seconds, draining the main looper each round; on
     * timeout it returns quietly and the assertions report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The extras go under chat_room_model, my_info_in_room and room_join_type; room 5501 is what
     * the server should receive, and the owner flag chooses between the guest and owner layouts.
     * setup runs the activity through create, start and resume.
     */
    private static RingHouseDetailActivity open(boolean owner) {
        ChatRoomModel room = new ChatRoomModel();
        room.id = "5501";
        room.setRoomName("Night songs");
        MyInfoInRoom me = new MyInfoInRoom();
        me.setOwner(owner);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RingHouseDetailActivity.class)
                .putExtra("chat_room_model", room)
                .putExtra("my_info_in_room", me)
                .putExtra("room_join_type", 3);
        return Robolectric.buildActivity(RingHouseDetailActivity.class, intent).setup().get();
    }

    /**
     * Casts the found view to TextView, so it only suits ids that are TextViews.
     */
    private static String text(RingHouseDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void guestSeesTheRoomsDetailsAndTheFollowButtons() throws Exception {
        // partyNotice, partyTrailer and lastTopic fill tv_notice, tv_prenotice and tv_last_party;
        // followed false gives the follow label.
        detailAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"partyNotice\":\"Be kind\",\"partyTrailer\":"
                + "\"Jazz on Friday\",\"lastTopic\":\"Night songs vol.1\",\"openCreateTip\":false,\"followed\":false}}";
        RingHouseDetailActivity page = open(false);
        // The room name comes from the intent, but the other texts only arrive with the answer, so
        // all four are waited for.
        waitFor(() -> text(page, R.id.tv_notice).equals("Be kind") && text(page, R.id.tv_prenotice).equals("Jazz on Friday")
                && text(page, R.id.tv_last_party).equals("Night songs vol.1") && text(page, R.id.tv_follow).equals(page.getString(R.string.c_vp_follow_ta)));

        assertEquals("5501", askedRoom);
        assertEquals("Night songs", text(page, R.id.tv_room_name));
        assertEquals("Be kind", text(page, R.id.tv_notice));
        assertEquals("Jazz on Friday", text(page, R.id.tv_prenotice));
        assertEquals("Night songs vol.1", text(page, R.id.tv_last_party));
        assertEquals(page.getString(R.string.c_vp_follow_ta), text(page, R.id.tv_follow));
        // A guest sees the action row and no edit pen.
        assertEquals(View.VISIBLE, page.findViewById(R.id.cl_action).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iv_edit).getVisibility());
    }

    @Test
    public void ownerGetsTheEditPenAndTheOwnersDefaultsForEmptyTexts() throws Exception {
        // An empty notice and a null trailer both fall back to the owner's defaults, while
        // lastTopic is shown as sent.
        detailAnswer = "{\"code\":10001,\"message\":\"\",\"data\":{\"partyNotice\":\"\",\"partyTrailer\":null,"
                + "\"lastTopic\":\"Night songs vol.1\",\"openCreateTip\":false,\"followed\":false}}";
        RingHouseDetailActivity page = open(true);
        waitFor(() -> text(page, R.id.tv_last_party).equals("Night songs vol.1")
                && text(page, R.id.tv_notice).equals(page.getString(R.string.c_vp_notice_default))
                && text(page, R.id.tv_prenotice).equals(page.getString(R.string.c_vp_prenotice_default)));

        assertEquals(page.getString(R.string.c_vp_notice_default), text(page, R.id.tv_notice));
        assertEquals(page.getString(R.string.c_vp_prenotice_default), text(page, R.id.tv_prenotice));
        // The owner gets the reverse of the guest case: the pen shows and the action row is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_edit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cl_action).getVisibility());
    }
}
