/*
 * Robolectric test that deleting the voice card's temporary recording removes the file at the path
 * AudioRecorder gives for the card's temp name.
 */
package cn.syvefen.android.component.home.voiceintro.fluttervoicecard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The voice card's recording: deleting it removes the file the recording was written to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class AudioCardUtilTest {

    @Test
    public void deleteTempFileRemovesTheRecordedFile() throws Exception {
        AudioCardUtil util = new AudioCardUtil();
        // The same name goes to both the utility and AudioRecorder.getAudioFilePath, so both point
        // at one file.
        util.setTempPath(".1700000000000");
        File recorded = new File(AudioRecorder.getAudioFilePath(".1700000000000"));
        // createNewFile returns true only if the file did not already exist, so the later exists
        // check can only pass because deleteTempFile removed it.
        assertTrue(recorded.createNewFile());

        util.deleteTempFile();

        assertFalse(recorded.exists());
    }
}
