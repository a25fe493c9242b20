/*
 * Checks the SMS-code login page against a MockWebServer set up here instead of TestApi. Before
 * each test, MMKV is initialised, the device is reported online, the router is initialised and
 * every host of domain set 0 is pointed at the server. The dispatcher records the body of the
 * codeLogin request and answers it with whatever the test put in loginAnswer. Every other path
 * gets a plain success envelope with null data.
 */
package cn.syvefen.android.component.login.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.RingRouterConfig;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.login.R;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Logging in with a phone number and the SMS code (the code page that NewLoginPresenter opens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class CodeLoginActivityTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * These fields are volatile because the dispatcher writes codeLoginBody and reads loginAnswer
     * on the server's thread, while the test thread sets and reads them.
     */
    private volatile String codeLoginBody;
    private volatile String loginAnswer;

    @Before
    public void pointHostsAtServer() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The phone is online (the net layer checks before each request).
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Without the INTERNET capability on the active network, the net layer would treat the
        // phone as offline and send nothing.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), online);
        RingRouter.init(new RingRouterConfig.Builder(RuntimeEnvironment.getApplication()).build());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/v7/account/codeLogin")) {
                    codeLoginBody = request.getBody().readUtf8();
                    return new MockResponse().setBody(loginAnswer);
                }
                // Fallback for every other request: code 10001 with an empty message and null
                // data.
                return new MockResponse().setBody("{\"code\":10001,\"message\":\"\",\"data\":null}");
            }
        });
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key of domain map 0 is mapped to the same server root, so a request lands here
        // whichever host it targets. RingNet.reset and ApiConstants.resetDomain(0, true) then
        // switch the net layer to these hosts.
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries at most 100 times with 50 ms sleeps, about 5 seconds in all, and idles the main
        // looper on each pass so posted UI work runs. On timeout it returns quietly and leaves the
        // caller's assertions to report the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CodeLoginActivity open() {
        // The page takes the area with its plus sign, "+86", and the number from these extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeLoginActivity.class)
                .putExtra("Area", "+86").putExtra("Phone", "13800000000");
        return Robolectric.buildActivity(CodeLoginActivity.class, intent).setup().get();
    }

    @Test
    public void aWrongCodeClearsTheInputAndCountsTheError() throws Exception {
        // Code 10002 with a message is the failing answer this test needs for the login request.
        loginAnswer = "{\"code\":10002,\"message\":\"验证码错误\",\"data\":null}";
        CodeLoginActivity page = open();
        EditText code = page.findViewById(R.id.etCode);
        // Typing four digits is expected to send the login by itself, without a tap.
        code.setText("1111");
        waitFor(() -> code.getText().length() == 0);

        assertEquals(1, CodeLoginActivity.verifyCodeErrorCount);
        // A null token and an empty token both mean not signed in, so null is folded to "" before
        // the comparison.
        assertEquals("", DataCenter.getToken() == null ? "" : DataCenter.getToken());
    }
}
