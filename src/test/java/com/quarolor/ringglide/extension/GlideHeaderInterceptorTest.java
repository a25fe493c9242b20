/*
 * Checks that GlideHeaderInterceptor copies the token set on RingGlideConfig.INSTANCE into the
 * "tk" header for a request to one host and leaves it off a request to another. One response is
 * queued for each of the two calls, and each call is closed straight away so its connection is
 * freed before the next one starts.
 */
package com.quarolor.ringglide.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.quarolor.ringglide.config.RingGlideConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;

public class GlideHeaderInterceptorTest {

    @Test
    public void theTokenGoesOnlyToTheAppsOwnHosts() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        server.start();
        RingGlideConfig.INSTANCE.setToken("t1");
        // The server stands in as a proxy, so the requests keep their hosts.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(server.toProxyAddress())
                .addInterceptor(new GlideHeaderInterceptor())
                .build();
        try {
            client.newCall(new Request.Builder().url("http://api-a.service.example/a.png").build()).execute().close();
            client.newCall(new Request.Builder().url("http://images.other.example/a.png").build()).execute().close();
            // takeRequest hands back requests in the order they arrived, so this first check is
            // the api-a request and the next one is the request to the other host.
            assertEquals("t1", server.takeRequest().getHeader("tk"));
            assertNull(server.takeRequest().getHeader("tk"));
        } finally {
            server.shutdown();
        }
    }
}
