/*
 * Checks that NetworkApi.uploadFile sends a request only for a file inside the mini program's own
 * temp directory. Setup starts a MockWebServer and points every domain from DomainsManager's map 0
 * at it through RingNet.reset. The test then uploads one file from the mini program's temp path
 * and one from the app's files directory. It checks whether each upload reaches the server.
 */
package cn.syvefen.android.miniprogram.core.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import cn.brarilio.android.util.DomainsManager;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.net.RingNet;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Each domain key in the map is sent to the mock server, so whichever host the upload
        // picks, the request lands there.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void upload(NetworkApi api, File file) throws Exception {
        // The handler ignores every outcome; the test looks only at whether a request reached the
        // server.
        api.uploadFile(new JSONObject().put("filePath", file.getPath()), new CompletionHandler<Object>() {
            @Override public void complete(Object retValue) { }
            @Override public void complete() { }
            @Override public void fail(Object retValue) { }
            @Override public void fail() { }
            @Override public void setProgressData(Object value) { }
        });
    }

    @Test
    public void onlyTheMiniProgramsOwnFilesAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig("app1", null, "");
        NetworkApi api = new NetworkApi(app, config);
        // Written inside the mini program's temp path, which the upload should accept.
        File own = new File(config.getMiniAppTempPath(), "a.txt");
        Files.write(own.toPath(), "a".getBytes());
        // Written in the app's files directory, outside the mini program's temp path.
        File other = new File(app.getFilesDir(), "b.txt");
        Files.write(other.toPath(), "b".getBytes());
        // One 500 answer is queued for the single request that should arrive; what the upload does
        // with it is not checked.
        server.enqueue(new MockResponse().setResponseCode(500));

        upload(api, own);
        // Waits up to 5 seconds for the first upload to reach the server.
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        upload(api, other);
        // Waiting 2 seconds and getting null shows that the second file never produced a request.
        assertNull(server.takeRequest(2, TimeUnit.SECONDS));
    }
}
