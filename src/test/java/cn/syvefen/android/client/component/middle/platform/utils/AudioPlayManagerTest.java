/*
 * Plays a one-second fake clip through AudioPlayManager and checks the sound output afterwards.
 * The test first sets normal mode with the speakerphone off and registers the clip's length with
 * ShadowMediaPlayer. It then starts playback with a listener and advances the main looper past the
 * end of the clip. The listener's onComplete has to have run, and the audio mode and speakerphone
 * have to be back to the values they had before.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import cn.syvefen.lib.basic.app.TestMartianApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A voice clip played to the earpiece: once it has played out, the sound goes back to the output it
 * had before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class AudioPlayManagerTest {

    @Test
    public void earpieceClipThatFinishesGivesTheOutputBack() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // This is the output the clip must hand back to: MODE_NORMAL with the speakerphone off.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(false);
        Uri clip = Uri.parse("file:///voice/clip.aac");
        // ShadowMediaPlayer needs media info registered for a data source before it can play it.
        // MediaInfo(1000, 0) means a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, clip), new ShadowMediaPlayer.MediaInfo(1000, 0));

        boolean[] completed = {false};
        AudioPlayManager.getInstance().startPlay(app, clip, false, new IAudioPlayListener() {
            @Override public void onStart(MediaPlayer mp) { }
            @Override public void onStop(MediaPlayer mp) { }
            @Override public void onComplete(MediaPlayer mp) { completed[0] = true; }
        });
        // Advancing the main looper by 3 s runs past the 1000 ms clip, so completion and any
        // restoring of the output happen before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(completed[0]);
        // Both values are compared with the ones set at the start of the test.
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        assertFalse(audioManager.isSpeakerphoneOn());
    }
}
