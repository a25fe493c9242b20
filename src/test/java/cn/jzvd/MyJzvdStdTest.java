/*
 * Drives MyJzvdStd in a Robolectric activity with a listener that logs each callback as a short
 * string, so tests compare the exact order of events a host receives. Tapping start and idling the
 * looper begins playback; onInfo and onError are then called directly. Jzvd.CURRENT_JZVD is static
 * and is cleared after each test.
 */
package cn.jzvd;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import cn.brarilio.android.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A post's video player (hand card, feed posts): playing, the full-screen bottom bar and the events its hosts listen to. */
@RunWith(RobolectricTestRunner.class)
public class MyJzvdStdTest {

    private MyJzvdStd player;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new MyJzvdStd(activity);
        activity.setContentView(player);
        player.setVideoListener(new SimpleVideoListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onStatePlaying() { events.add("playing"); }
            @Override public void onGoToFullScreen() { events.add("fullscreen"); }
            @Override public void onRealStart() { events.add("first frame"); }
            @Override public void onError(int what, int extra) { events.add("error " + what); }
        });
        // Every test starts from this normal-screen setup with a remote URL.
        player.setUp("https://video.example/post.mp4", "", Jzvd.SCREEN_NORMAL, false);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        Jzvd.CURRENT_JZVD = null;
    }

    @Test
    public void tappingPlayStartsThePostsVideo() {
        Tap.on(player.startButton);
        ShadowLooper.idleMainLooper();
        // Info code 3 is what adds the first frame event; without it the log would stop at start
        // and playing.
        player.onInfo(3, 0);

        assertEquals(Jzvd.STATE_PLAYING, player.state);
        assertEquals(List.of("start", "playing", "first frame"), events);
    }

    @Test
    public void theBottomBarShowsOnlyInFullScreen() {
        Tap.on(player.startButton);
        ShadowLooper.idleMainLooper();

        // Going back to normal hides the bottom bar and the bottom progress bar with GONE, not
        // INVISIBLE.
        player.gotoScreenFullscreen();
        assertEquals(View.VISIBLE, player.bottomContainer.getVisibility());

        player.gotoScreenNormal();
        assertEquals(View.GONE, player.bottomContainer.getVisibility());
        assertEquals(View.GONE, player.bottomProgressBar.getVisibility());
    }

    @Test
    public void bufferingInfoIsNotAFirstFrameAndErrorsReachTheHost() {
        Tap.on(player.startButton);
        ShadowLooper.idleMainLooper();
        // Drops the start and playing events so only the info and error calls below are compared.
        events.clear();

        // Info 701 must add nothing; the error reaches the host with its first code only, logged
        // as error 1.
        player.onInfo(701, 0);
        player.onError(1, -1004);

        assertEquals(List.of("error 1"), events);
    }
}
