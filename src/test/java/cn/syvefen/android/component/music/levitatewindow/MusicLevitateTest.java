/*
 * Checks that the floating music window adds the login token as an X-Auth-Token header only when
 * the played URL is on the app's own CDN domain, and that the token sent is the one current at
 * play time. playedToken registers the URL with the shadow media player, plants a one-off post in
 * the window's private current-post field, starts playback and reads the header back from the
 * shared RingMusicPlayer's current music.
 */
package cn.syvefen.android.component.music.levitatewindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.music.RingMusicPlayer;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicLevitateTest {

    private String playedToken(MusicLevitate levitate, String url) throws Exception {
        // Robolectric's shadow player needs media info registered for a data source before it can
        // play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo());
        MusicPost post = new MusicPost();
        post.postId = 1;
        post.url = url;
        Field current = MusicLevitate.class.getDeclaredField("mCurrentPost");
        current.setAccessible(true);
        current.set(levitate, post);
        levitate.startPlay();
        return RingMusicPlayer.instance().getCurrentMusic().getHeaders().get("X-Auth-Token");
    }

    @Test
    public void theCurrentLoginTokenGoesOnlyToTheAppsOwnHosts() throws Exception {
        DataCenter.putToken("t1");
        MusicLevitate levitate = new MusicLevitate();
        levitate.onCreate(LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.c_ms_layout_levitate_music, null));
        // The token changes after onCreate, so a token read at creation would give t1 and fail the
        // last assertion.
        DataCenter.putToken("t2");
        assertNull(playedToken(levitate, "https://music.other.example/a.mp3"));
        assertEquals("t2", playedToken(levitate, "https://" + CDNSwitchUtils.aliImgDomain + "/audio/a.mp3"));
    }
}
