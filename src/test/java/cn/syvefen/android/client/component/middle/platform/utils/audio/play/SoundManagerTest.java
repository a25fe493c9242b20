/*
 * Plays the hang-up tip through SoundManager and checks that the tip's resource is played. The
 * SoundPool is reached by reflection, and its Robolectric shadow is told the sound finished
 * loading.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import cn.syvefen.lib.basic.app.TestMartianApp;

import com.syvefen.android.client.component.middle.platform.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The tip sounds of a call: the hang-up tip plays its own sound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SoundManagerTest {

    @Test
    public void hangUpTipPlaysTheHangUpSound() {
        SoundManager soundManager = SoundManager.getInstance();
        soundManager.playHangUpTipSound();
        // "soundPoolMusic" is the private field that holds the pool. Reflection is used because
        // the test has no other way to reach it.
        SoundPool pool = ReflectionHelpers.getField(soundManager, "soundPoolMusic");
        // Reports the hang-up sound as loaded successfully, as the real pool would once decoding
        // ends, so a play that waits for loading can go ahead.
        shadowOf(pool).notifyResourceLoaded(R.raw.sound_hangup_tip, true);

        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sound_hangup_tip));
    }
}
