/*
 * Puts a MusicPageHeaderView into a resumed FragmentActivity and gives it a KtvZoneInfo with three
 * popular topics and a null second argument. It reads the topic cards through the hot-topic view's
 * generated binding. It expects the hot-topic block to be visible, the first three cards to show
 * the topic names in list order, and the fourth card's title to stay empty. MMKV is initialised on
 * the test application before each test.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import com.tencent.mmkv.MMKV;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo;
import cn.syvefen.cpnt_voiceparty.databinding.CVpMusicHotTopicViewBinding;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The header of the music page shows the server's popular topics in its five topic cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MusicPageHeaderViewTest {

    @Before
    public void init() {
        // Runs before every test so MMKV is ready before the header is created.
        MMKV.initialize(RuntimeEnvironment.getApplication());
    }

    /**
     * The id and the name are the same string, with fixed red-to-blue colours; transparencies are
     * left unset.
     */
    private static KtvZoneInfo.PopularTopics topic(String name) {
        KtvZoneInfo.PopularTopics topic = new KtvZoneInfo.PopularTopics();
        topic.setTopicId(name);
        topic.setTopicName(name);
        topic.setStartColor("#FF0000");
        topic.setEndColor("#0000FF");
        return topic;
    }

    @Test
    public void threePopularTopicsFillTheFirstThreeCards() {
        // setup() takes the activity to resumed, so the header is attached to a window at 1080 by
        // 1200.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MusicPageHeaderView header = new MusicPageHeaderView(activity);
        activity.setContentView(header, new FrameLayout.LayoutParams(1080, 1200));
        KtvZoneInfo info = new KtvZoneInfo();
        List<KtvZoneInfo.PopularTopics> topics = new ArrayList<>();
        topics.add(topic("Rock"));
        topics.add(topic("Ballads"));
        topics.add(topic("Duets"));
        info.setPopularTopics(topics);

        // Only the KtvZoneInfo carries data; the second argument is null.
        header.setData(info, null);
        // Updates the header posts to the main looper are applied before the cards are read.
        shadowOf(Looper.getMainLooper()).idle();

        View hotTopics = header.findViewById(R.id.hot_topic_view);
        assertEquals(View.VISIBLE, hotTopics.getVisibility());
        // Binding the hot-topic view gives typed access to its cards item1 to item4.
        CVpMusicHotTopicViewBinding cards = CVpMusicHotTopicViewBinding.bind(hotTopics);
        assertEquals("Rock", ((TextView) cards.item1.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Ballads", ((TextView) cards.item2.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Duets", ((TextView) cards.item3.findViewById(R.id.tv_title)).getText().toString());
        // With three topics there is nothing for the fourth card, so its title is expected to be
        // the empty string.
        assertEquals("", ((TextView) cards.item4.findViewById(R.id.tv_title)).getText().toString());
    }
}
