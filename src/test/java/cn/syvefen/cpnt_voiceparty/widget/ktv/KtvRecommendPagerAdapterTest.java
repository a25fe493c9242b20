/*
 * Puts a KtvRecommendPagerAdapter behind a ViewPager2 in a resumed activity and feeds it a
 * one-page song list. It then feeds a second one-page list holding another song. After each update
 * it finds the KtvRecommendSongFragment in the activity's fragment manager and reads the song list
 * that fragment was created with. The second check passes only if the page's fragment is rebuilt
 * from the new list rather than kept from the first.
 */
package cn.syvefen.cpnt_voiceparty.widget.ktv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.bean.KtvSongModel;
import cn.syvefen.cpnt_voiceparty.ringhouse.ktv.KtvRecommendSongFragment;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The recommended song pages show the songs of the list the pager was given last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class KtvRecommendPagerAdapterTest {

    /**
     * Each call yields a single page with one song named 歌 followed by the id, so id "1" gives 歌1.
     */
    private static List<List<KtvSongModel>> onePage(String songId) {
        KtvSongModel song = new KtvSongModel();
        song.setSongId(songId);
        song.setSongName("歌" + songId);
        List<List<KtvSongModel>> pages = new ArrayList<>();
        pages.add(Collections.singletonList(song));
        return pages;
    }

    /**
     * Takes the first KtvRecommendSongFragment in the manager's list and returns its first song's
     * name from the "songList" argument, or null when no such fragment is attached.
     */
    private static String shownSongOfFirstPage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof KtvRecommendSongFragment) {
                @SuppressWarnings("unchecked")
                List<KtvSongModel> songs = (List<KtvSongModel>) fragment.requireArguments().getSerializable("songList");
                return songs.get(0).getSongName();
            }
        }
        return null;
    }

    @Test
    public void switchedSongListReplacesTheSongsOnTheShownPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        activity.setContentView(pager);
        // The first constructor argument is null; fragments are hosted by the activity's manager
        // and lifecycle.
        KtvRecommendPagerAdapter adapter = new KtvRecommendPagerAdapter(null,
                activity.getSupportFragmentManager(), activity.getLifecycle());
        pager.setAdapter(adapter);

        adapter.updateData(onePage("1"));
        // ViewPager2 creates and attaches its fragments through posted work, so the looper is
        // drained before looking for them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("歌1", shownSongOfFirstPage(activity));

        adapter.updateData(onePage("2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("歌2", shownSongOfFirstPage(activity));
    }
}
