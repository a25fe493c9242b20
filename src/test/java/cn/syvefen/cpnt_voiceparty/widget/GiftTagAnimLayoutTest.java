/*
 * Inflates the gift tag root layout, lays it out at 1080 by 1920 and loads four gift tags in a
 * row, then replays the end of the first item's showing twice by hand. The first item is expected
 * to show the first tag at once. The tags that could not be placed are handed out later and read
 * back from the first item's text.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.GiftSendTagInfo;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * Gift tags that arrive while both items are showing wait in the queue and are shown in turn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GiftTagAnimLayoutTest {

    private static GiftSendTagInfo gift(int n) {
        GiftSendTagInfo info = new GiftSendTagInfo();
        // Create time differs per tag, 1001 to 1004, so no two tags are alike.
        info.setCreateTime(1000L + n);
        info.setUserName("送礼者" + n);
        info.setGiftName("玫瑰");
        info.setGiftCount(1);
        return info;
    }

    @Test
    public void everyGiftThatArrivesWhileBothItemsAreBusyIsShownLater() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Inflated with no parent, so the explicit measure and layout below give it its size.
        GiftTagAnimLayout root = (GiftTagAnimLayout) LayoutInflater.from(app)
                .inflate(R.layout.c_vp_lay_room_gift_tag_msg_root, null);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int n = 1; n <= 4; n++) {
            root.loadGiftBuyTag(gift(n));
        }

        GiftTagMsgItem first = root.findViewById(R.id.firstItemLayoutGiftTag);
        TextView firstText = first.findViewById(R.id.tvEnterRoom);
        assertTrue(firstText.getText().toString().startsWith("送礼者1 "));
        // The first item finishes twice; each time its out animation ends the next queued tag comes.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Puts the item back into its default state before the end callback, so the layout
            // finds it free.
            first.setState(GiftTagMsgItem.GIFTITEM_DEFAULT);
            root.onAnimationEnd(null);
            // The text starts with the sender name followed by a space, so the first split part is
            // the name.
            shown.add(firstText.getText().toString().split(" ")[0]);
        }
        // The later arrival comes first: 4 before 3.
        assertEquals("[送礼者4, 送礼者3]", shown.toString());
        root.onRelease();
    }
}
