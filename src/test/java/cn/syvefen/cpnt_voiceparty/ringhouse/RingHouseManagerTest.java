/*
 * Runs RingHouseManager.exitRoom against a MockWebServer that records every request and answers
 * the exit path with a body each test can swap. setUp initialises MMKV and SKV, points every host
 * key at the server through RingNet.reset, then binds a fresh driver carrying a recommendation id,
 * so the exit call finds both a host and a current room. Each test calls leave, then polls with
 * waitFor until callbacks land in results. Assertions read the recorded exit requests, the results
 * and the driver's state, and tearDown unbinds the driver so the next test starts with no room
 * bound.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitParamModel;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.ExitResultModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Leaving a party room, as the room's leave button and the floating ball call it: the exit is sent
 * with the room and its recommendation id and the room's driver is let go; a failed exit still lets
 * it go; a second leave while the first is on its way sends nothing more and hears the same answer,
 * and one that waits for no answer sends nothing more either.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingHouseManagerTest {

    /**
     * JUnit 4 builds a new test instance per test, so each test gets its own server and empty
     * lists.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Every request the dispatcher sees, in arrival order; guarded by its own monitor because
     * MockWebServer dispatches on its own threads while the test thread reads it in exits().
     */
    private final List<RecordedRequest> sent = new ArrayList<>();
    /**
     * Read by the dispatcher at request time, so a test that replaces it before leave, as
     * failedExitStillLetsTheRoomGo does, changes the answer the exit gets.
     */
    private String exitAnswer = "{\"code\":10001,\"message\":\"\",\"data\":true}";
    /**
     * Filled by the callback given in leave(); its size is what the tests wait on.
     */
    private final List<ExitResultModel> results = new ArrayList<>();
    private RingHouseDriver driver;

    @Before
    public void setUp() throws Exception {
        // Recording happens before answering, so every request counts in sent whatever path it
        // asked for.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (sent) {
                    sent.add(request);
                }
                // Only the exit path gets exitAnswer; any other path gets the same failing body
                // the failure test uses, so other calls cannot pass for an exit answer.
                if (request.getRequestUrl().encodedPath().equals("/live/exit")) {
                    return new MockResponse().setBody(exitAnswer);
                }
                return new MockResponse().setBody("{\"code\":10002,\"message\":\"not served\"}");
            }
        });
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        SKV.init(true);
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key DomainsManager returns for 0 is mapped to the one local base URL, so whichever
        // host the exit uses lands on this server.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        // the room the person is in: a driver bound as a join binds it
        driver = RingHouseDriver.Companion.firstNewInstance(false);
        // The first test expects this value in the exit form as recPageId, which shows the id
        // travels from the driver into the request.
        driver.setRecExt("rec-77");
        // Binding under a fresh key makes this driver the current room; the first two tests assert
        // getRingHouseDriver is null once exit lets it go.
        HouseDriverManager.INSTANCE.bindDriverMap(HouseDriverManager.INSTANCE.generatorDriverKey(), driver);
    }

    @After
    public void tearDown() throws Exception {
        // Undoes setUp's bind even when a test failed before the exit released the driver.
        HouseDriverManager.INSTANCE.unBindDriverMap(driver);
        server.shutdown();
    }

    /**
     * Up to 100 rounds of 50 ms, about five seconds, draining queued main-looper work each round
     * so posted callbacks run; on timeout it returns quietly and the assertions that follow report
     * the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Copies the exit-path requests under the same lock the dispatcher writes with.
     */
    private List<RecordedRequest> exits() {
        List<RecordedRequest> out = new ArrayList<>();
        synchronized (sent) {
            for (RecordedRequest r : sent) {
                if (r.getRequestUrl().encodedPath().equals("/live/exit")) out.add(r);
            }
        }
        return out;
    }

    private void leave() {
        // Room 5501 and a null third argument; the callback returns Unit because the Kotlin
        // function type it fills expects one.
        RingHouseManager.exitRoom(new ExitParamModel(driver, "5501", null), result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void leavingSendsTheExitAndLetsTheRoomGo() throws Exception {
        leave();
        waitFor(() -> !results.isEmpty());

        assertEquals(1, exits().size());
        // The body is form-encoded, so it is URL-decoded before matching the pairs; the form is
        // passed as the assertion message so a failure shows what was sent.
        String form = URLDecoder.decode(exits().get(0).getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("roomId=5501"));
        assertTrue(form, form.contains("recPageId=rec-77"));
        assertTrue(results.get(0).isSuccess());
        assertNull(RingHouseExtensionKt.getRingHouseDriver());
        assertTrue(driver.isExitingOrExited());
    }

    @Test
    public void failedExitStillLetsTheRoomGo() throws Exception {
        // Swapped before leave so the dispatcher serves a failure; the result reports no success,
        // yet the driver is still released.
        exitAnswer = "{\"code\":10002,\"message\":\"busy\"}";
        leave();
        waitFor(() -> !results.isEmpty());

        assertFalse(results.get(0).isSuccess());
        assertNull(RingHouseExtensionKt.getRingHouseDriver());
    }

    @Test
    public void secondLeaveWhileExitingSendsNothingMoreAndHearsTheSameAnswer() throws Exception {
        // Both calls run before any answer can arrive, so the second finds the first still on its
        // way.
        leave();
        leave();
        waitFor(() -> results.size() == 2);
        // An extra wait and drain after both results, so a late second exit request would be
        // recorded before the count is checked.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, exits().size());
        assertEquals(2, results.size());
        assertTrue(results.get(0).isSuccess() && results.get(1).isSuccess());
    }

    @Test
    public void secondLeaveWithoutACallbackWhileExitingSendsNothingMore() throws Exception {
        leave();
        // A null callback must still be accepted, and it must send no second request.
        RingHouseManager.exitRoom(new ExitParamModel(driver, "5501", null), null);
        waitFor(() -> results.size() == 1);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, exits().size());
        assertTrue(results.get(0).isSuccess());
    }
}
