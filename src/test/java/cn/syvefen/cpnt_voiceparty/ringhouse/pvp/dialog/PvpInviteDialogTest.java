/*
 * Opens PvpInviteDialog as the room owner and checks that tapping the owner's own row sends one
 * seat-up request and then switches the row's label. A MockWebServer records each request whose
 * path ends with the PVP seat-up path and answers it with result true; every other path gets a
 * code-10002 body. Setup points all API hosts at the server and signs in user 10001 with a token.
 * It also registers a RingHouseDriver that holds the joined room and a RoomOwner for that same
 * user, and the dialog reaches it through the DataBus. waitFor idles the main looper between
 * sleeps so the answer reaches the row.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.pvp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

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

import cn.brarilio.android.BuildConfig;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.chatroom.bean.ChatRoomModel;
import cn.syvefen.android.chatroom.bean.JoinRoomBean;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.HouseDriverManager;
import cn.syvefen.cpnt_voiceparty.ringhouse.ProviderKey;
import cn.syvefen.cpnt_voiceparty.ringhouse.RingHouseDriver;
import cn.syvefen.cpnt_voiceparty.ui.chatroom.RoomOwner;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The PVP seat list, as the room owner opens it from the match panel: the owner's own row offers
 * "join" and, once the server has taken the owner into the match, offers "leave".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PvpInviteDialogTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Only seat-up requests are kept; the dispatcher's thread adds and the test thread counts,
     * both under this list's lock.
     */
    private final List<RecordedRequest> seatUps = new ArrayList<>();
    private final DataBus bus = new DataBus(DataBusKey.INSTANCE.getLOCATION_PAGE());
    private RingHouseDriver driver;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // endsWith rather than equals, so the match holds whatever prefix the seat-up path
                // is served under.
                if (request.getRequestUrl().encodedPath().endsWith("/play/pvp/seat/up")) {
                    synchronized (seatUps) {
                        seatUps.add(request);
                    }
                    // Every seat-up is answered with result true, so the row's change depends only
                    // on the tap.
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"result\":true}}");
                }
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);

        AppBuildConfig.VERSION_NAME = BuildConfig.VERSION_NAME; // as the app's start sets it
        Mine me = new Mine();
        // The encrypted id comes from user id 10001, the same id given to the owner below, so the
        // signed-in user is the owner whose row the test expects first.
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        DataCenter.updateWhenUserLogin(me, "token-10001");

        // the owner's own room, with the owner on seat
        JoinRoomBean joined = new JoinRoomBean();
        joined.roomId = "5501";
        joined.joinResult = true;
        joined.chatRoomModel = new ChatRoomModel();
        joined.chatRoomModel.id = "5501";
        RoomUser owner = new RoomUser();
        owner.setUserId("10001");
        owner.setRole(RoomUser.ROLE_OWNER);
        owner.setMicroState("1");
        owner.setNickName("owner");
        // The driver gets both the joined room and the owner under their provider keys, is bound
        // in HouseDriverManager, and is put on the bus handed to the dialog.
        driver = RingHouseDriver.Companion.firstNewInstance(false);
        driver.provideX(ProviderKey.INSTANCE.getKEY_JOIN_ROOM_BEAN(), joined);
        driver.provideX(ProviderKey.INSTANCE.getKEY_ROOM_OWNER(), new RoomOwner(owner));
        HouseDriverManager.INSTANCE.bindDriverMap(HouseDriverManager.INSTANCE.generatorDriverKey(), driver);
        bus.put(DataBusKey.INSTANCE.getKEY_PAGE_RING_HOUSE_DRIVER(), driver);
    }

    @After
    public void tearDown() throws Exception {
        // Unbinding keeps the manager's shared map from carrying this room into other tests.
        HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        server.shutdown();
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus a looper idle, about 5 s; on timeout it returns
     * without failing, leaving the decision to the assertions after it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theOwnerWhoJoinsFromTheirOwnRowIsThenOfferedLeave() throws Exception {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PvpInviteDialog dialog = PvpInviteDialog.Companion.newInstance(bus);
        dialog.show(room.getSupportFragmentManager(), "pvp_invite");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = dialog.requireView().findViewById(R.id.rvUser);
        // measure(0, 0) passes unspecified specs and layout gives a full-screen box, so the
        // RecyclerView creates and attaches rows that getChildAt can return.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Child 0 is the owner's own row; its tvState carries the join or leave label.
        TextView ownRow = rows.getChildAt(0).findViewById(R.id.tvState);
        assertEquals("参赛", ownRow.getText().toString());

        ownRow.performClick();
        // The label is polled rather than read at once, because it changes only after the server's
        // answer comes back.
        waitFor(() -> "退出比赛".equals(ownRow.getText().toString()));

        synchronized (seatUps) {
            // Exactly one seat-up request: the single tap must not send it twice.
            assertEquals(1, seatUps.size());
        }
        assertEquals("退出比赛", ownRow.getText().toString());
    }
}
