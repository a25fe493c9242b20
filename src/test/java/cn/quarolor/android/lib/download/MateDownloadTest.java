/*
 * Downloads from a local MockWebServer into a mood folder of the cache directory through
 * MateDownload's builder, with a listener that logs success or failure. The download helper starts
 * the request, then waits for the first event while idling the main looper, and returns the
 * expected file path whether or not the file was written. Tests cover saving, skipping a file
 * already on disk, a checksum mismatch, retries of broken connections and 404 answers, and an
 * empty body.
 */
package cn.quarolor.android.lib.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.quarolor.android.lib.download.listener.SimpleDownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;

/** Fetching a file the app needs (a picture, a resource pack) into its folder. */
@RunWith(RobolectricTestRunner.class)
public class MateDownloadTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new ArrayList<>();
    private File dir;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        MateDownload.INSTANCE.init(app);
        dir = new File(app.getCacheDir(), "mood");
        // Each test gets a fresh server; tearDown shuts it down.
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private File download(String md5, boolean checkLocal) throws InterruptedException {
        // Cleared per call, so a test with two downloads sees only the second one's events.
        events.clear();
        DownloadOption option = new DownloadOption();
        option.saveDir(dir.getPath());
        option.setFileName("pic.png");
        option.setMd5(md5);
        // checkLocal asks the download to look for the same file already at the target path.
        option.setCheckLocalSameFile(checkLocal);
        MateDownload.INSTANCE.builder()
                .url(server.url("/mood/pic.png").toString())
                .listener(new SimpleDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        events.add("success " + file.getName());
                    }

                    @Override
                    public void onDownloadFailed(int code, String msg) {
                        events.add("failed " + code + " " + msg);
                    }
                })
                .config(option)
                .build()
                .start();
        // Up to 200 rounds of 25 ms, about 5 seconds, stopping at the first event; each round
        // idles the main looper so callbacks posted there run.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returned even after a failure, so tests can check that nothing was left at the path.
        return new File(dir, "pic.png");
    }

    @Test
    public void fileIsSavedUnderItsNameAndReported() throws Exception {
        server.enqueue(new MockResponse().setBody("picture-bytes"));
        File file = download("", false);
        assertEquals(List.of("success pic.png"), events);
        assertEquals("picture-bytes", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void fileAlreadyThereIsNotFetchedAgain() throws Exception {
        server.enqueue(new MockResponse().setBody("picture-bytes"));
        download("", true);
        // The second call reports success without a request: one event after clearing, and the
        // server saw one request in all.
        download("", true);
        assertEquals(List.of("success pic.png"), events);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void wrongChecksumFailsAndLeavesNoFile() throws Exception {
        server.enqueue(new MockResponse().setBody("picture-bytes"));
        // A checksum that does not match the body fails with code 1 and leaves no file at the
        // path.
        File file = download("0123456789abcdef0123456789abcdef", false);
        assertEquals(List.of("failed 1 file md5 is not equals"), events);
        assertFalse(file.exists());
    }

    @Test
    public void brokenConnectionIsRetriedOnceThenReported() throws Exception {
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        // Both answers drop the connection, and the download gives up after the second: one retry,
        // reported with code 0.
        download("", false);
        assertEquals(List.of("failed 0 request failed"), events);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void missingFileOnTheServerIsReportedAndNotSaved() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        // Two 404s are queued because this failure is retried once, like a dropped connection.
        server.enqueue(new MockResponse().setResponseCode(404).setBody("not found"));
        File file = download("", false);
        assertEquals(List.of("failed 0 request failed"), events);
        assertFalse(file.exists());
    }

    @Test
    public void emptyAnswerIsNoFile() throws Exception {
        server.enqueue(new MockResponse().setBody(""));
        download("", false);
        // An empty body fails with code 1 after one request, without the retry that request
        // failures get.
        assertEquals(List.of("failed 1 file size is invalid"), events);
        assertEquals(1, server.getRequestCount());
    }
}
