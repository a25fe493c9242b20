/*
 * Points every API host at a local server and sets up the mini program manager as a PROD run with
 * debug off. It then hands MyCaptureActivity a scanned link that asks for debug mode from a given
 * ip, and checks afterwards that the debug flag is still false.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.miniprogram.api.Env;
import cn.syvefen.android.net.RingNet;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** A scanned mini app code opens no debug mini app from the host it names in a release build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MyCaptureActivityTest {

    @Test
    public void aReleaseBuildOpensNoDebugMiniAppFromAScannedCode() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MockWebServer server = new MockWebServer();
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Each API host is mapped to the local server, so any request the jump makes stays on this
        // machine.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        // As the app's start (SmpInitTask) sets up the mini program manager.
        SMPManager.Builder builder = new SMPManager.Builder();
        builder.applicationContext = RuntimeEnvironment.getApplication();
        builder.appVersion = "1.0.0";
        builder.env = Env.PROD;
        SMPManager.init(builder);
        SMPManager.setDebug(false);
        // The activity is built but never set up, so jump runs before any lifecycle callback.
        MyCaptureActivity activity = Robolectric.buildActivity(MyCaptureActivity.class).get();

        // The query asks for debug=true with an ip and port, and the second argument is null.
        activity.jump("app://ul.example/smp?type=3&appid=12&debug=true&ip=127.0.0.1:1", null);

        assertFalse(SMPManager.isDebug());
        server.shutdown();
    }
}
