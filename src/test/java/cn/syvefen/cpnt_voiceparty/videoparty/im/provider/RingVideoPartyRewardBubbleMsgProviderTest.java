/*
 * Builds a gift message as a CommonMessage whose ext map carries the sender id and an imData JSON
 * string, wraps it as a reward-combo-bubble entity and shows it through RingVideoPartyMsgAdapter
 * in a laid-out RecyclerView. Setup initializes MMKV and installs an emoji provider before any row
 * is bound. The check reads the row's content text and looks for the gift name.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.im.provider;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage;
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyMsgAdapter;
import cn.syvefen.cpnt_voiceparty.videoparty.util.RingVideoPartyMsgEntity;
import cn.syvefen.lib.basic.app.TestMartianApp;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

/** A gift message in the video party's message list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingVideoPartyRewardBubbleMsgProviderTest {

    @Before
    public void startStoresAndEmoji() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        EmojiManager.install(new IosEmojiProvider()); // as the app's start task does
    }

    @Test
    public void giftWithAnEmptyReceiverListShowsItsGift() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        RingVideoPartyMsgAdapter adapter = new RingVideoPartyMsgAdapter();
        list.setAdapter(adapter);
        page.setContentView(list);
        Map<String, String> ext = new HashMap<>();
        ext.put("userId", "2001");
        // The sender, gift name "Rose" and amount 1 are filled in, but "receiver" is an empty
        // array; the row must still name the gift.
        ext.put("imData", "{\"sender\":{\"userId\":\"2001\",\"signature\":\"Tom\"},\"receiver\":[],"
                + "\"giftInfo\":{\"xdGift\":{\"commodityName\":\"Rose\"}},\"giftAmount\":1}");
        CommonMessage gift = new CommonMessage();
        gift.setExtMap(ext);
        List<RingVideoPartyMsgEntity> messages = new ArrayList<>();
        // The entity's type constant is what selects the bubble row the adapter builds for this
        // message.
        messages.add(new RingVideoPartyMsgEntity(RingVideoPartyMsgEntity.NOTIFY_REWARD_COMBO_BUBBLE, gift));
        adapter.setList(messages);
        // Idling delivers the list update; the fixed measure and layout then make the list create
        // and bind the row.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        String content = ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString();
        // The gift name must appear inside 【 】; the whole content is the failure message, so a
        // failure shows what was drawn.
        assertTrue(content, content.contains("【Rose】"));
    }
}
