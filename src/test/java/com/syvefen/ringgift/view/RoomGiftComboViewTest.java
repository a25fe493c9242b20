/*
 * Robolectric test of RoomGiftComboView's count label when continueSendCombo is called again
 * before the first batch has finished counting up. The row is given a gift through
 * setSendHeadTopMessage, then two batches of 10 are started with a 900 ms gap. The looper is run
 * for 30 s so every pending step completes, and the label must show both batches counted on top of
 * a start of 1.
 */
package com.syvefen.ringgift.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.syvefen.lib.basic.app.TestMartianApp;

import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user's own combo row on the room's gift combo track. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RoomGiftComboViewTest {

    @Test
    public void twoQuickContinuesCountUpBothBatches() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomGiftComboView row = new RoomGiftComboView(host, null);
        host.setContentView(row);
        GiftInfo gift = new GiftInfo();
        gift.commodityName = "玫瑰";
        // Must come before continueSendCombo, since it gives the row the gift whose count is
        // shown.
        row.setSendHeadTopMessage(new ChatRoomHeartFeltGiftEvent("g1", 1, null, gift, 0, 0L));

        // The user taps on twice before the first batch of 10 has been counted up.
        row.continueSendCombo(300L, 10);
        // Only 900 ms pass, so the second batch starts while the first may still be counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        row.continueSendCombo(300L, 10);
        // Thirty seconds is enough for all queued count steps of both batches to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        // The count label is read as the row's third child, so this depends on the row's child
        // order.
        TextView count = (TextView) row.getChildAt(2);
        // 21 is 1 plus 10 plus 10; losing either batch would show x11.
        assertEquals("x21", count.getText().toString());
    }
}
