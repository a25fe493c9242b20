/*
 * Binds one seat-apply message through SpeedMatchApplyMsgProvider the way a list adapter would,
 * then checks the row it fills. An activity serves as the provider's context. A row holder is
 * created from the provider's own item type. The holder is then fed a CommonMessage whose ext map
 * carries the applicant's fields. The assertions read the content text and whether the apply
 * button is enabled.
 */
package cn.syvefen.cpnt_voiceparty.ringhouse.left.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.ios.IosEmojiProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.CommonMessage;
import cn.syvefen.cpnt_voiceparty.ringhouse.DataBusKey;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** A speed match seat apply in the room's message list, as RoomMsgAdapter binds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class SpeedMatchApplyMsgProviderTest {

    @Test
    public void anApplyNobodyReviewsYetShowsItsSeatAndAnOpenApplyButton() {
        // what the app's start sets up before any page
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Runs only after MMKV.initialize, keeping the start-up sequence named in the comment
        // above.
        SKV.init(true);
        EmojiManager.install(new IosEmojiProvider());
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A fresh DataBus at the page location with nothing put on it, so the binding is checked
        // against an empty bus.
        SpeedMatchApplyMsgProvider provider =
                new SpeedMatchApplyMsgProvider(new DataBus(DataBusKey.INSTANCE.getLOCATION_PAGE()));
        provider.setContext(room);
        // The parent is an unattached FrameLayout, and the provider's own item type is passed so
        // the holder and the entity built below use the same view type.
        BaseViewHolder row = provider.onCreateViewHolder(new FrameLayout(room), provider.getItemViewType());
        // Every ext value is a string, numbers included; the assertions tie seatType 3 with
        // speedMatchApply 0 to the guest-seat text and an enabled apply button.
        Map<String, String> ext = new HashMap<>();
        ext.put("nickName", "Evening breeze");
        ext.put("userId", "20017");
        ext.put("seatType", "3");
        ext.put("speedMatchApply", "0");
        CommonMessage apply = new CommonMessage();
        apply.setExtMap(ext);

        // The entity wraps the message under the same item type, as the adapter hands each row to
        // convert.
        provider.convert(row, new RoomMsgEntity(provider.getItemViewType(), apply));

        // The exact text expected for seatType 3.
        assertEquals("我要上嘉宾位！", ((TextView) row.getView(R.id.tvContent)).getText().toString());
        // With speedMatchApply 0 the button stays enabled.
        assertTrue(row.getView(R.id.tvApply).isEnabled());
    }
}
