/*
 * Checks that a listener unregistered and then registered again on MetaAudioManager is told
 * exactly once about one volume change.
 */
package cn.syvefen.lib.utils.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetaAudioManagerTest {

    @Test
    public void volumeListenerAddedAgainHearsTheNextChange() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume starts at 3, so setting 4 later is a real change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        MetaAudioManager manager = new MetaAudioManager(app);
        int[] changes = {0};
        MetaAudioManager.OnVolumeChange listener = () -> changes[0]++;
        manager.registerOnVolumeChangeListener(listener);
        manager.unregisterOnVolumeChangeListener(listener);
        manager.registerOnVolumeChangeListener(listener);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        // The change is announced on the system settings URI by hand, and idling the main looper
        // then delivers it to observers.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // One and not two: registering again after unregistering must not leave a duplicate
        // listener.
        assertEquals(1, changes[0]);
    }
}
