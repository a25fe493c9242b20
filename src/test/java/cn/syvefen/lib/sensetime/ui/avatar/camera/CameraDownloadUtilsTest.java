/*
 * Checks that a blocking download through CameraDownloadUtils fails with an IOException and leaves
 * nothing at the target path when a local MockWebServer answers 404 with an HTML body. Robolectric
 * supplies the application's cache directory as the destination.
 */
package cn.syvefen.lib.sensetime.ui.avatar.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import io.github.lizhangqu.coreprogress.ProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Blocking download of a camera resource into a local file. */
@RunWith(RobolectricTestRunner.class)
public class CameraDownloadUtilsTest {

    @Test
    public void aMissingResourceIsNotSavedAsTheFile() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(404).setBody("<html>404 Not Found</html>"));
        server.start();
        // The target lies under an ai subdirectory of the cache; the final assertion checks only
        // this exact file, not the directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ai/model.bundle");
        try {
            new CameraDownloadUtils().download(server.url("/model.bundle").toString(), file.getAbsolutePath(),
                    new ProgressListener() {
                        @Override
                        public void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                        }
                    });
            // Reached only if download returns normally, which would mean the error page had been
            // accepted as the file.
            fail("a 404 reply was taken as the downloaded file");
        } catch (IOException expected) {
        } finally {
            server.shutdown();
        }
        // Checked after shutdown, so it holds however the download failed.
        assertFalse(file.exists());
    }
}
