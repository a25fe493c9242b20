/*
 * Runs the experiment fetch against a local MockWebServer. Before each test, the server starts on
 * loopback and RingNet's "api-exp" host is pointed at its base URL. The test queues one JSON reply
 * and reads the parsed list from ABApi.fetchExpValues(). The "exps" object's single entry must
 * come back as one ExpElement with its key and value.
 */
package cn.syvefen.lib.abtest.net;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.syvefen.android.net.RingNet;
import cn.syvefen.android.ringnet.SNet;
import cn.syvefen.lib.abtest.entities.ExpElement;

/** The experiment list fetched from the "api-exp" host. */
@RunWith(RobolectricTestRunner.class)
public class ABApiTest {

    /**
     * A new server per test instance; it is started in setUp and shut down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, and server.url reflects whichever one was bound.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        SNet.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        // The map replaces the host table, so the fetch goes to this server and not to any real
        // host.
        RingNet.reset(Collections.singletonMap("api-exp", server.url("/").toString()));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFetchedValuesAreTheServersAnswer() {
        // "exps" holds key "2010" with value "z" and "gm" is null, so exactly one element is
        // expected.
        server.enqueue(new MockResponse().setBody("{\"code\":10001,\"success\":true,\"message\":\"\","
                + "\"data\":{\"gm\":null,\"exps\":{\"2010\":{\"value\":\"z\"}}}}"));

        // blockingFirst() waits on the calling thread for the first emission, and get() unwraps
        // the value it carries.
        List<ExpElement> list = ABApi.fetchExpValues().blockingFirst().get();

        assertEquals(1, list.size());
        assertEquals("2010", list.get(0).getKey());
        assertEquals("z", list.get(0).getValue());
    }
}
