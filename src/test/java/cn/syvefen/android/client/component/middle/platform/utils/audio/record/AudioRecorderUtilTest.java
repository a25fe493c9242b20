package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.syvefen.lib.basic.app.TestMartianApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The temp recording of the recorder: a stopped recording is reported with its file, and deleting
 * it removes the file the recording was written to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class AudioRecorderUtilTest {

    @Test
    public void deleteTempFileRemovesTheRecordedFile() throws Exception {
        AudioRecorderUtil util = new AudioRecorderUtil();
        util.setTempPath(".1700000000000");
        File recorded = new File(AudioRecorder.getAudioFilePath(".1700000000000"));
        assertTrue(recorded.createNewFile());

        util.deleteTempFile();

        assertFalse(recorded.exists());
    }

    /** The chat's voice button stops with stopRecord(): the clip is reported, and its file stays to be sent. */
    @Test
    public void aStoppedRecordingIsReportedWithItsFile() {
        AudioRecorderUtil util = new AudioRecorderUtil();
        boolean[] ended = {false};
        String[] recorded = {null};
        util.startRecord(new AudioRecorder.RecordListener() {
            @Override
            public void onSuccess(String filePath) {
                recorded[0] = filePath;
            }

            @Override
            public void onError(int code, String msg) {
                ended[0] = true;
            }

            @Override
            public void onStop() {
                ended[0] = true;
            }
        });

        util.stopRecord();
        while (!ended[0]) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(recorded[0]);
        assertTrue(new File(recorded[0]).exists());
    }
}
