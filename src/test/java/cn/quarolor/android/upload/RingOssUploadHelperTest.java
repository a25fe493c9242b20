/*
 * Uploads a small log file through RingOssUploadHelper to a MockWebServer that stands in for every
 * host the app knows. It checks both the address returned on success and the error message
 * returned on refusal. setUp initialises MMKV, starts the server, redirects the hosts and writes
 * the file. Each test then builds a fresh request through request().
 */
package cn.quarolor.android.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.util.DomainsManager;
import cn.quarolor.android.upload.model.RingOssUploadRequest;
import cn.quarolor.android.upload.model.RingOssUploadResponse;
import cn.syvefen.android.net.RingNet;
import com.tencent.mmkv.MMKV;

/** Uploading a file (a log, a picture) to the app's storage host and getting its address back. */
@RunWith(RobolectricTestRunner.class)
public class RingOssUploadHelperTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * A small log file in the cache folder, rewritten before each test.
     */
    private File file;

    @Before
    public void setUp() throws Exception {
        // MMKV is initialised before anything in the upload path reads from it.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        server.start();
        Map<String, String> hosts = new HashMap<>();
        // Every key in domain map 0 is pointed at the mock server, so whichever host the upload
        // picks, the request lands there.
        for (String key : DomainsManager.getDomainMap(0).keySet()) {
            hosts.put(key, server.url("/").toString());
        }
        RingNet.reset(hosts);
        file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.log");
        // The content is short but not empty, giving the multipart body something to carry.
        Files.write(file.toPath(), "log lines".getBytes());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RingOssUploadRequest request() {
        // The request is built from the file path with the type "LOG".
        RingOssUploadRequest request = new RingOssUploadRequest(file.getPath(), "LOG");
        // This file name is the one the first test looks for in the sent body.
        request.setFilename("report.log");
        return request;
    }

    @Test
    public void fileIsSentToTheStorageHostAndItsAddressComesBack() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"data\":{\"url\":\"https://img.example/report.log\"}}"));
        // blockingFirst waits for the first emitted response.
        RingOssUploadResponse answer = RingOssUploadHelper.INSTANCE.upload(request()).blockingFirst();

        assertEquals("https://img.example/report.log", answer.getData().getUrl());
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/app/upload", sent.getPath());
        // The upload is expected to send the header ring-oss-business with the value "meta".
        assertEquals("meta", sent.getHeader("ring-oss-business"));
        // The multipart body must name the file as set in request().
        assertTrue(sent.getBody().readUtf8().contains("filename=\"report.log\""));
    }

    @Test
    public void refusedUploadEndsWithTheServersMessage() {
        // A non-zero code with a msg field makes the upload end in an error.
        server.enqueue(new MockResponse().setBody("{\"code\":-3,\"msg\":\"file too large\"}"));
        // materialize turns the error into a notification, so blockingFirst returns it instead of
        // throwing, and getError reads it.
        Throwable error = RingOssUploadHelper.INSTANCE.upload(request()).materialize().blockingFirst().getError();
        assertEquals("file too large", error.getMessage());
    }
}
