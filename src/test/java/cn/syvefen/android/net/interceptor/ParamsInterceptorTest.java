/*
 * Checks that ParamsInterceptor, added on its own to a bare OkHttpClient, signs a request when no
 * path list is configured: the request MockWebServer records must carry the cs and sthor headers.
 * MMKV and RingNetConfig.application are set up before the client is built.
 */
package cn.syvefen.android.net.interceptor;

import static org.junit.Assert.assertNotNull;

import cn.syvefen.android.net.RingNetConfig;

import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common params and signs that the app's net layer adds to each request. */
@RunWith(RobolectricTestRunner.class)
public class ParamsInterceptorTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void withNoPathListConfiguredEveryRequestCarriesTheVersion3Sign() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        RingNetConfig.application = RuntimeEnvironment.getApplication();
        server.enqueue(new MockResponse().setBody("{}"));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ParamsInterceptor()).build();
        // The response is closed at once, because only the request as sent matters.
        client.newCall(new Request.Builder().url(server.url("/ring-coin/total")).build()).execute().close();
        // takeRequest blocks until the server has a request and returns it with the headers the
        // interceptor added.
        RecordedRequest request = server.takeRequest();
        assertNotNull(request.getHeader("cs"));
        assertNotNull(request.getHeader("sthor"));
    }
}
