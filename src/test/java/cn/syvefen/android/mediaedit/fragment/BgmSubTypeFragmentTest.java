/*
 * Drives the background-music category page inside a real FragmentActivity, holding a list of two
 * songs. Each listener callback appends a line such as "play Rain 1" or "pause" to one shared
 * list, so the order of play, use and pause can be asserted together. Rows are read from the
 * RecyclerView only after the main looper has drained, because the list lays itself out
 * asynchronously. tearDown clears MartianApp's static instance so the next test starts with a
 * fresh application.
 */
package cn.syvefen.android.mediaedit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmExt;
import cn.syvefen.android.mediaedit.entity.BgmListBean;
import cn.syvefen.android.mediaedit.views.BgmLibListener;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.app.TestMartianApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The editor's background-music page: the category's songs, playing one, using it, pausing it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class BgmSubTypeFragmentTest {

    /**
     * Shared by both listeners, so one list shows the order in which play, use and pause were
     * reported.
     */
    private final List<String> events = new ArrayList<>();
    private BgmSubTypeFragment page;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The order of the list fixes the adapter positions: Sunrise at 0 and Rain at 1.
        page = BgmSubTypeFragment.newInstance(0, null,
                new BgmListBean(new ArrayList<>(Arrays.asList(song("Sunrise", 95_000), song("Rain", 61_000)))));
        // Use and pause come through BgmLibListener, while play comes through setOnItemSelect; a
        // test needs both to see the full sequence.
        page.setBgmUseClickListener(new BgmLibListener() {
            @Override public void onBgmUseClick(Bgm bgm, int index) { events.add("use " + bgm.getName() + " " + index); }
            @Override public void onBgmPauseClick() { events.add("pause"); }
        });
        page.setOnItemSelect((bgm, position) -> events.add("play " + bgm.getName() + " " + position));
        // commitNow attaches the fragment at once, so its view and RecyclerView exist before any
        // test looks up a row.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @After
    public void tearDown() throws Exception {
        // MartianApp keeps its instance in a static: let no later test see this test's application.
        java.lang.reflect.Field instance = MartianApp.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Durations are in milliseconds on the song's ext object; 61_000 ms is 61 seconds and shows as
     * "01:01".
     */
    private static Bgm song(String name, long durationMs) {
        Bgm bgm = new Bgm(name);
        bgm.ext = new BgmExt();
        bgm.ext.duration = durationMs;
        return bgm;
    }

    /**
     * Idling first lets pending layout passes run; before that, findViewHolderForAdapterPosition
     * has no holder for the row and returns null.
     */
    private View row(int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = page.getView().findViewById(R.id.rvBgm);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void playingASongOffersItForTheVideoAndUsingItHandsItOver() {
        assertEquals("Rain", ((TextView) row(1).findViewById(R.id.bgmTitle)).getText().toString());
        assertEquals("01:01", ((TextView) row(1).findViewById(R.id.bgmDuration)).getText().toString());
        // The use button stays hidden until its song is played.
        assertEquals(View.GONE, row(1).findViewById(R.id.useBgm).getVisibility());

        // Tapping the play-state control reports "play Rain 1", selects the row and reveals its
        // use button.
        Tap.on(row(1).findViewById(R.id.bgmState));
        assertTrue(row(1).isSelected());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.useBgm).getVisibility());

        Tap.on(row(1).findViewById(R.id.useBgm));
        // The use button hands over the song and index that were playing, after the play event.
        assertEquals(Arrays.asList("play Rain 1", "use Rain 1"), events);
    }

    @Test
    public void tappingThePlayingSongAgainPausesItAndWithdrawsTheOffer() {
        // The second tap on the same row's control is taken as a pause, not as a second play.
        Tap.on(row(0).findViewById(R.id.bgmState));
        Tap.on(row(0).findViewById(R.id.bgmState));

        assertEquals(Arrays.asList("play Sunrise 0", "pause"), events);
        assertEquals(View.GONE, row(0).findViewById(R.id.useBgm).getVisibility());
    }
}
