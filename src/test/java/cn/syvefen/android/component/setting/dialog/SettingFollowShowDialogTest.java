/*
 * Opens the follow-list visibility dialog through the ISetting service against a MockWebServer,
 * and checks what a tap sends and announces. setUp marks the shadow network as online, points
 * every host of DomainsManager's map 0 at the server, resets the net layer and the router, and
 * registers the test on the default EventBus. The dispatcher answers the status query with
 * showFollowCount true and keeps each switch request body in switched. onEvent keeps each
 * SetFollowShowEvent's showAll in events. open waits for the status request before any option is
 * tapped, because the options respond only once the current choice is known.
 */
package cn.syvefen.android.component.setting.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.event.SetFollowShowEvent;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.tencent.mmkv.MMKV;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Choosing who sees one's follow lists, the settings dialog the settings service opens (ISetting.launchForAB). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SettingFollowShowDialogTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the bodies of the switch requests in arrival order. They are written on the server's
     * dispatch thread and read after the waits.
     */
    private final List<String> switched = new ArrayList<>();
    private final List<Boolean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(SetFollowShowEvent event) {
        events.add(event.showAll);
    }

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The phone is online (the net layer checks before each request).
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/notice/pushMsgShow/status")) {
                    // The server reports that everyone may see the counts, which makes "all" the
                    // option that is already set.
                    return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":{\"showFollowCount\":true}}");
                }
                if (path.endsWith("/notice/followCountShow/switch")) {
                    switched.add(request.getBody().readUtf8());
                }
                // Every other request, including a switch, gets the same code as the status answer
                // with null data.
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":null}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every domain key gets the same server URL, so a request reaches this server whichever
        // host it uses.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        // The default EventBus is shared, so tearDown undoes this registration; otherwise an old
        // test instance would keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so work
     * posted back from network threads runs. On timeout it returns quietly and the caller's
     * assertions report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Dialog open() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RingRouter.instance().service(ISetting.class).launchForAB(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The options answer once the server's current choice has come back.
        waitFor(() -> server.getRequestCount() > 0);
        // A request count above zero only means the query arrived; the extra 200 ms and the idle
        // let its answer reach the dialog.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void choosingOnlyMeIsSentAndAnnouncedAndTheDialogCloses() throws Exception {
        Dialog dialog = open();
        assertTrue(dialog instanceof SettingFollowShowDialog);
        assertTrue(dialog.isShowing());

        Tap.on(dialog.findViewById(R.id.me_text));
        waitFor(() -> !dialog.isShowing());

        // Expects a single form-style body that turns the counts off, and a single event with
        // showAll false.
        assertEquals(List.of("showFollowCount=false"), switched);
        assertEquals(List.of(false), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void choosingTheOptionAlreadySetSendsNothing() throws Exception {
        Dialog dialog = open();
        Tap.on(dialog.findViewById(R.id.all_text));
        // The expected outcome is that nothing happens, so there is no condition to wait for. A
        // fixed pause and an idle give a request time to show up if one were sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(switched.isEmpty());
        assertTrue(events.isEmpty());
        assertTrue(dialog.isShowing());
    }
}
