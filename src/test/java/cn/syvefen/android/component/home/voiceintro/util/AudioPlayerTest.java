package cn.syvefen.android.component.home.voiceintro.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import cn.syvefen.android.lib.common.bean.MusicEntity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The voice card's player: a card stopped when it left the window plays the voice it is given again. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerTest {

    @Test
    public void aPlayerStoppedOnDetachPreparesTheVoiceItIsGivenOnRebind() throws Exception {
        File voice = File.createTempFile("voice", ".aac");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(voice)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        AudioPlayer player = new AudioPlayer();
        player.stop(); // the card left the window

        player.prepareAudio(new MusicEntity(voice.getPath(), voice.getPath())); // recycled and bound again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3000, player.getDuration());
    }
}
