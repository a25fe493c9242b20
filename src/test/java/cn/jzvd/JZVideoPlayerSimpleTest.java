/*
 * Drives JZVideoPlayerSimple inside a Robolectric activity, tapping its cover through the Tap
 * helper or calling its state methods directly, then checks currentState and which controls are
 * visible. An outer click listener on the player records each view it receives, showing which
 * cover taps are passed on to the host. JZVideoPlayer.CURRENT_PLAYER is static, so it is cleared
 * after every test to keep one test's player from leaking into the next.
 */
package cn.jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The feed's simple video player: tapping the cover of a video plays it, and the controls follow the state. */
@RunWith(RobolectricTestRunner.class)
public class JZVideoPlayerSimpleTest {

    private JZVideoPlayerSimple player;
    /**
     * Views handed to the outer listener; a cover tap arrives here as the thumb view.
     */
    private final List<View> outerClicks = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        player = new JZVideoPlayerSimple(activity);
        activity.setContentView(player);
        player.setOnClickListener(outerClicks::add);
        // Runs work posted during setup before any test touches the player.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        JZVideoPlayer.CURRENT_PLAYER = null;
    }

    @Test
    public void tappingTheCoverOfALocalVideoPlaysIt() {
        // No looper idle follows this tap: for a local file the state is already playing when
        // Tap.on returns.
        player.setUp("file:///sdcard/DCIM/clip.mp4", JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        assertEquals(View.VISIBLE, player.thumbImageView.getVisibility());

        Tap.on(player.thumbImageView);

        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertEquals(View.INVISIBLE, player.loadingProgressBar.getVisibility());
        assertEquals(View.VISIBLE, player.bottomProgressBar.getVisibility());
        assertEquals(1, outerClicks.size());
        assertEquals(R.id.thumb, outerClicks.get(0).getId());
    }

    @Test
    public void aCoverWithoutUrlShowsTheTipAndDoesNotPlay() {
        // An empty URL makes the cover tap end in the no_url toast; unlike a playable cover, it
        // changes no state, sets no current player and does not reach the outer listener.
        player.setUp("", JZVideoPlayer.SCREEN_WINDOW_LIST, "");

        Tap.on(player.thumbImageView);
        ShadowLooper.idleMainLooper();

        assertEquals(player.getResources().getString(R.string.no_url), ShadowToast.getTextOfLatestToast());
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
        assertNull(JZVideoPlayer.CURRENT_PLAYER);
        assertTrue(outerClicks.isEmpty());
    }

    @Test
    public void aTapWhilePlayingOnlyReachesTheOuterListener() {
        player.setUp("/sdcard/DCIM/clip.mp4", JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        Tap.on(player.thumbImageView);
        ShadowLooper.idleMainLooper();

        // The second tap lands while playing: the state stays playing and only the outer count
        // grows, to two.
        Tap.on(player.thumbImageView);
        ShadowLooper.idleMainLooper();

        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        assertEquals(2, outerClicks.size());
    }

    @Test
    public void theEndShowsReplayAndRetryAndAFullBar() {
        player.setUp("/sdcard/DCIM/clip.mp4", JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        // Progress 40 at position 4000 of 10000 is set first, so completion is seen pushing the
        // bar to 100 rather than leaving it at 40.
        player.setProgressAndText(40, 4000, 10000);

        player.onStateAutoComplete();

        assertEquals(100, player.bottomProgressBar.getProgress());
        assertEquals(View.VISIBLE, player.retryTextView.getVisibility());
        assertEquals(View.VISIBLE, player.thumbImageView.getVisibility());
    }

    @Test
    public void afterAnErrorTheErrorButtonShowsAndATapOnTheCoverPlaysAgain() {
        player.setUp("/sdcard/DCIM/clip.mp4", JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        player.setShowStartBtn(true);
        // Playback is started first so the error arrives from a playing state.
        Tap.on(player.thumbImageView);
        ShadowLooper.idleMainLooper();

        player.onStateError();
        assertEquals(View.VISIBLE, player.startButton.getVisibility());

        // the cover beside the error button
        Tap.at(player.thumbImageView, player.thumbImageView.getWidth() / 4f, player.thumbImageView.getHeight() / 2f);
        ShadowLooper.idleMainLooper();

        assertEquals(JZVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
    }

    @Test
    public void theStartButtonShowsOnlyWhenAskedAndNotWhilePlaying() {
        player.setUp("/sdcard/DCIM/clip.mp4", JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        assertEquals(View.INVISIBLE, player.startButton.getVisibility());

        player.setShowStartBtn(true);
        assertEquals(View.VISIBLE, player.startButton.getVisibility());

        Tap.on(player.thumbImageView);
        ShadowLooper.idleMainLooper();
        // This second call comes while playing and must not bring the button back.
        player.setShowStartBtn(true);
        assertEquals(View.INVISIBLE, player.startButton.getVisibility());
    }

    @Test
    public void progressUpdatesOfZeroKeepTheBarUntilAReset() {
        player.setUp("/sdcard/DCIM/clip.mp4", JZVideoPlayer.SCREEN_WINDOW_LIST, "");
        player.setProgressAndText(60, 6000, 10000);
        player.setBufferProgress(80);

        // Zero progress and zero buffer count as no update, so the bar keeps 60 and 80; only
        // resetProgressAndTime brings both to 0.
        player.setProgressAndText(0, 0, 10000);
        player.setBufferProgress(0);
        assertEquals(60, player.bottomProgressBar.getProgress());
        assertEquals(80, player.bottomProgressBar.getSecondaryProgress());

        player.resetProgressAndTime();
        assertEquals(0, player.bottomProgressBar.getProgress());
        assertEquals(0, player.bottomProgressBar.getSecondaryProgress());
    }
}
