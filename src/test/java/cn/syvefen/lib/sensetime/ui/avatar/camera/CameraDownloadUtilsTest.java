package cn.syvefen.lib.sensetime.ui.avatar.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import io.github.lizhangqu.coreprogress.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Blocking download of a camera resource into a local file. */
@RunWith(RobolectricTestRunner.class)
public class CameraDownloadUtilsTest {

    @Test
    public void aMissingResourceIsNotSavedAsTheFile() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>404 Not Found</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ai/model.bundle");
        try {
            new CameraDownloadUtils().download(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/model.bundle",
                    file.getAbsolutePath(),
                    new ProgressListener() {
                        @Override
                        public void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        }
                    });
            fail("a 404 reply was taken as the downloaded file");
        } catch (IOException expected) {
        } finally {
            server.stop(0);
        }
        assertFalse(file.exists());
    }
}
