package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.KtvZoneInfo;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * A hot-topic card on the music page shows the topic over a gradient built from the server's
 * colours and transparencies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MusicHotTopicItemViewTest {

    @Test
    public void nearlyTransparentTopicColourIsShown() {
        MusicHotTopicItemView view = new MusicHotTopicItemView(RuntimeEnvironment.getApplication());
        KtvZoneInfo.PopularTopics topic = new KtvZoneInfo.PopularTopics();
        topic.setTopicName("Night songs");
        topic.setStartColor("#FF0000");
        topic.setStartTransparency(5);
        topic.setEndColor("#0000FF");
        topic.setEndTransparency(100);

        view.setData(topic);
        shadowOf(Looper.getMainLooper()).idle();

        GradientDrawable background = (GradientDrawable) view.findViewById(R.id.container).getBackground();
        // 5% of 255 is 12, so the start colour is red at alpha 0x0c.
        assertEquals(0x0cFF0000, background.getColors()[0]);
        assertEquals(0xFF0000FF, background.getColors()[1]);
    }
}
