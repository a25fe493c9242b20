/*
 * Asks FlyRecognizer to convert a file that does not exist and waits until an error comes back.
 * The listener records only error messages and ignores the other callbacks. The test expects
 * exactly one error.
 */
package cn.syvefen.android.audiolib.nls;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.syvefen.android.component.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Speech to text of a voice message's audio: the one who asked always hears how it ended. */
@RunWith(RobolectricTestRunner.class)
public class FlyRecognizerTest {

    @Test
    public void audioThatCannotBeFetchedEndsInAnError() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        FlyRecognizer recognizer = new FlyRecognizer();
        recognizer.init(app);
        // Copy-on-write, because the error may be added from another thread while the test polls.
        List<String> errors = new CopyOnWriteArrayList<>();
        // A file URI in the cache folder for a file that is never created.
        String gone = new File(app.getCacheDir(), "gone.amr").toURI().toString();

        recognizer.convertFile(gone, new AsrManager.OnRecogListener() {
            @Override
            public void onError(String message, int errorCode) {
                errors.add(message);
            }

            @Override
            public void onRecognizedResultChanged(String sentence) {
            }

            @Override
            public void onResult(String message) {
            }

            @Override
            public void onSpeaking(String message) {
            }

            @Override
            public void onStop() {
            }
        });
        // Waits until at least one error has arrived.
        TestApi.waitFor(() -> !errors.isEmpty());

        // Exactly one error arrived by the time the wait ended.
        assertEquals(1, errors.size());
    }
}
