package cn.syvefen.cpnt_voiceparty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;

/**
 * Opening the party room list as its route ("/chatroom/ChatRoomListActivity") does once the room's
 * libraries are ready: the list's tab of all rooms shows the rooms that the server lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomListActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<RecordedRequest> sent = new ArrayList<>();

    @Before
    public void pointHostsAtServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                if (request.getRequestUrl().encodedPath().equals("/chatroom/chatClassifyRoomList")) {
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"pageCursor\":\"c2\","
                            + "\"currClassifyCode\":0,\"roomList\":["
                            + "{\"id\":\"8801\",\"topic\":\"Late night songs\",\"roomerNum\":12,\"classifyCode\":2},"
                            + "{\"id\":\"8802\",\"topic\":\"Heart to heart\",\"roomerNum\":3,\"classifyCode\":4}]}}");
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
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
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
        waitFor(() -> shows(root, "Heart to heart"));

        RecordedRequest rooms = sentTo("/chatroom/chatClassifyRoomList");
        assertNotNull(rooms);
        assertEquals("0", rooms.getRequestUrl().queryParameter("roomClassifyCode"));
        assertTrue(shows(root, "Late night songs"));
        assertTrue(shows(root, "Heart to heart"));
    }
}
