/*
 * Points every domain key from DomainsManager.getDomainMap(0) at a local MockWebServer that
 * answers with empty-data JSON. It then launches RobotRoomActivity with the extras the party room
 * list uses to start matching. After setup(), the robot_msg text must read the matching prompt,
 * which the test treats as proof that the views bindEvent looks up existed when init() went on.
 */
package cn.syvefen.lib.basic.mvp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.RobotRoomActivity;

/** A page whose init() goes on, after its setContentView, with views that its bindEvent() looks up. */
@RunWith(RobolectricTestRunner.class)
public class MartianActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointHostsAtServer() throws Exception {
        // Five canned replies with null data, queued before start so requests the page makes while
        // starting find an answer waiting.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":null}"));
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Map<String, String> hosts = new HashMap<>();
        // Every key, not only the ones this page calls, is mapped to the server, so no request
        // leaves the machine.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // ApiConstants is reset with the same 0 passed to getDomainMap, after RingNet has its new
        // table.
        ApiConstants.resetDomain(0, true);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void bindEventHasRunWhenThePageGoesOnAfterSettingItsContent() {
        // as the party room list starts matching ("/planet/RobotRoomActivity")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RobotRoomActivity.class)
                .putExtra("room_classify_code", 0)
                .putExtra("hot_topic_id", 0)
                .putExtra("matchType", 0)
                .putExtra("tabType", 1);

        // setup() drives the activity through create, start, resume and becoming visible, so
        // init() and anything it runs has finished before the assert.
        RobotRoomActivity page = Robolectric.buildActivity(RobotRoomActivity.class, intent).setup().get();

        assertEquals("正在为你匹配派对…", ((TextView) page.findViewById(R.id.robot_msg)).getText().toString());
    }
}
