/*
 * Sends feedback from the settings' feedback screen against a MockWebServer. pointHostsAtServer
 * marks the shadow network as online and points every domain of map 0 at the server. The
 * dispatcher keeps the body of the feedback request in sent and answers every request with the
 * same code and null data. The first test checks that the form lies within the window, fills it
 * in, taps submit and waits until the screen finishes before reading the sent JSON. The second
 * taps submit on an empty form and expects a toast, an open screen and no request.
 */
package cn.syvefen.android.component.setting.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.tencent.mmkv.MMKV;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Sending feedback from the settings' feedback screen (/setting/feedbackActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class FeedbackActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * It is written on the server's dispatch thread and read on the test thread, hence volatile.
     * It stays null until a feedback request arrives.
     */
    private volatile String sent;

    @Before
    public void pointHostsAtServer() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The phone is online (the net layer checks before each request).
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestUrl().encodedPath().endsWith("/feedbackSome")) {
                    sent = request.getBody().readUtf8();
                }
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":null}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        ApiConstants.resetDomain(0, true);
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Runs up to 100 rounds of 50 ms with a main looper idle each time, so results posted back
     * from network threads run; it returns quietly on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void typedFeedbackIsSentWithTheDeviceDetailsAndTheScreenCloses() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        assertEquals("意见反馈", ((TextView) page.findViewById(R.id.setting_title_text)).getText().toString());
        // the form's title, fields and submit lie on the screen, where they can be seen and tapped
        shadowOf(Looper.getMainLooper()).idle();
        int screen = page.getWindow().getDecorView().getHeight();
        for (int id : new int[]{R.id.setting_title_text, R.id.setting_suggestions_et, R.id.setting_suggestions_email, R.id.setting_sure}) {
            android.view.View v = page.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Each view must be shown, have a height and end above the window's bottom. For
            // example, a view at y 1800 with height 120 in a 1920-high window passes, and one with
            // height 130 fails. The view's resource name serves as the failure message.
            assertTrue(page.getResources().getResourceEntryName(id), v.isShown() && v.getHeight() > 0 && at[1] + v.getHeight() <= screen);
        }
        ((EditText) page.findViewById(R.id.setting_suggestions_et)).setText("发帖时闪退");
        ((EditText) page.findViewById(R.id.setting_suggestions_email)).setText("a@b.example");
        Tap.on(page.findViewById(R.id.setting_sure));
        waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        JSONObject feedback = new JSONObject(sent);
        // The content is the typed text followed by " # android USER_ID=" and further details,
        // ending with " # ". The full content is used as the failure message.
        assertTrue(feedback.getString("content"), feedback.getString("content").startsWith("发帖时闪退 # android USER_ID="));
        assertTrue(feedback.getString("content").endsWith(" # "));
        assertEquals("a@b.example", feedback.getString("email"));
    }

    @Test
    public void withNothingTypedTheSubmitIsRefusedAndNothingIsSent() throws Exception {
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Tap.on(page.findViewById(R.id.setting_sure));
        shadowOf(Looper.getMainLooper()).idle();

        // An empty form is refused before any request is made, with a toast saying required fields
        // are still empty.
        assertEquals("您有未填的必须项", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertFalse(page.isFinishing());
        assertNull(sent);
    }
}
