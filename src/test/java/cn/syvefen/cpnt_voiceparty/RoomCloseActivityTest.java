/*
 * Opens the end-of-party activity from an intent that carries a RoomCloseInfo, then checks the
 * host header and the guest rows against a MockWebServer. The dispatcher picks each answer by
 * path: the roomer-info path gets three follow flags, the relation path gets true and every other
 * path an empty list. ok() wraps each of these in the same success envelope. Setup starts the
 * stores, marks the network online and gives each domain key the server's address. Each test then
 * builds the info with user(), starts the activity and polls with waitFor until the header and the
 * list have filled.
 */
package cn.syvefen.cpnt_voiceparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.bean.RoomCloseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** After a party closes, its end page shows the host and the guests, each with whether the user follows them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RoomCloseActivityTest {

    /**
     * A new server for each test instance; tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        // A dispatcher is used instead of a queue because requests go to several paths in an order
        // the test does not fix. It chooses the answer from the encoded path alone and ignores the
        // query and the body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.equals("/group/roomers/info")) {
                    // one answer per id sent, in the order sent: host, Ann, Bo
                    return ok("[{\"followed\":true},{\"followed\":true},{\"followed\":false}]");
                }
                if (path.equals("/chatroom/getRoomerRelationInfo")) {
                    return ok("true");
                }
                // Fallback for any other path, so an unplanned request still gets a well-formed
                // success answer holding an empty list.
                return ok("[]");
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
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
    }

    /**
     * Pastes a raw JSON value unchanged as the data field of an envelope with code 10001 and an
     * empty message, so ok("true") gives data:true and ok("[]") an empty array.
     */
    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":" + data + "}");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls at most 100 rounds of a 50 ms sleep plus a main-looper idle, about 5 s, then returns
     * without failing.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The first constructor argument is the name, which getSignature returns in the assertions;
     * the sixth is the role and the seventh the id, and every other argument is empty or zero.
     */
    private static RoomUser user(String id, String name, int role) {
        return new RoomUser(name, "", "", "", 0L, role, id, "", 0, 0, 0, "", "");
    }

    @Test
    public void endPageShowsHostAndGuestsWithFollowState() throws Exception {
        RoomCloseInfo info = new RoomCloseInfo();
        info.setRoomId("7001");
        // The owner, id 100, also comes first in the user list; the assertions expect the guest
        // rows to hold only Ann and Bo, with the host shown in the header.
        info.setOwner(user("100", "Host Lin", RoomUser.ROLE_OWNER));
        info.setUserList(Arrays.asList(user("100", "Host Lin", RoomUser.ROLE_OWNER),
                user("201", "Ann", 0), user("202", "Bo", 0)));
        // The activity gets the info from the extra keyed roomCloseInfo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomCloseActivity.class)
                .putExtra("roomCloseInfo", info);
        RoomCloseActivity page = Robolectric.buildActivity(RoomCloseActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.rvRoomUser);
        // The host's views live in the adapter's header layout, not in the rows, so they are found
        // through getHeaderLayout.
        BaseQuickAdapter<?, ?> guests = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TextView follow = guests.getHeaderLayout().findViewById(R.id.tvFollow);
        TextView remind = guests.getHeaderLayout().findViewById(R.id.tvRemind);
        TextView owner = guests.getHeaderLayout().findViewById(R.id.tvOwnerName);
        // The wait covers the row count and each header view, because they fill from network
        // answers; the assertions below run once all of these hold or after the 5 s cap.
        waitFor(() -> guests.getData().size() == 2 && remind.isSelected() && follow.isSelected() && "Host Lin".contentEquals(owner.getText())
                && "已关注".contentEquals(follow.getText()) && "关闭提醒".contentEquals(remind.getText()));

        assertEquals("Host Lin", owner.getText().toString());
        List<?> shown = guests.getData();
        // Follow flags go by position: the info answer lists true, true, false for host, Ann and
        // Bo, so Ann's followed is 1, Bo's is 0, and the header follow label is selected.
        assertEquals("Ann", ((RoomUser) shown.get(0)).getSignature());
        assertEquals(1, ((RoomUser) shown.get(0)).followed);
        assertEquals("Bo", ((RoomUser) shown.get(1)).getSignature());
        assertEquals(0, ((RoomUser) shown.get(1)).followed);
        assertTrue(follow.isSelected());
        assertEquals("已关注", follow.getText().toString());
        assertEquals("关闭提醒", remind.getText().toString());
    }

    @Test
    public void endPageOpensForTheHostThemself() throws Exception {
        Mine me = new Mine();
        // Makes the signed-in user the host: userIdEcpt is derived from the owner's id 100, and
        // DataCenter is switched to that user before the activity starts.
        me.userIdEcpt = DataCenter.genUserIdEcpt("100");
        me.avatarName = "avatar-1";
        DataCenter.restWhenUserSwitch(me);
        RoomCloseInfo info = new RoomCloseInfo();
        info.setRoomId("7001");
        info.setOwner(user("100", "Host Lin", RoomUser.ROLE_OWNER));
        info.setUserList(Arrays.asList(user("100", "Host Lin", RoomUser.ROLE_OWNER),
                user("201", "Ann", 0), user("202", "Bo", 0)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoomCloseActivity.class)
                .putExtra("roomCloseInfo", info);
        RoomCloseActivity page = Robolectric.buildActivity(RoomCloseActivity.class, intent).setup().get();
        BaseQuickAdapter<?, ?> guests = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rvRoomUser)).getAdapter();
        // With the host opening their own end page, the guest rows still hold the two guests, with
        // Bo second.
        waitFor(() -> guests.getData().size() == 2);
        assertEquals("Bo", ((RoomUser) guests.getData().get(1)).getSignature());
    }
}
