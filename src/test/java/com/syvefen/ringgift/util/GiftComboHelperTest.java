/*
 * Robolectric test of GiftComboHelper's two-row limit. The helper gets the activity and a vertical
 * LinearLayout as its container, and its animation-end listener records the signature of every row
 * it lets go. combo() makes a GiftShowInfo whose signature equals its name, so rows are identified
 * by letter. Two combos fill the track; two more added without idling must each push out one old
 * row, oldest first.
 */
package com.syvefen.ringgift.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import cn.syvefen.lib.basic.app.TestMartianApp;

import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.bean.SendInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room's gift combo track keeps at most two rows; the oldest gives way to a new combo. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GiftComboHelperTest {

    private static GiftShowInfo combo(String name) {
        GiftInfo gift = new GiftInfo();
        gift.commodityName = name;
        SendInfo send = new SendInfo();
        send.signature = name;
        // The signature is what the listener and the getComboInfoAt checks compare; the third
        // argument is left null.
        return new GiftShowInfo(send, gift, null);
    }

    @Test
    public void twoCombosArrivingTogetherEvictTheTwoOldRowsOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout track = new LinearLayout(host);
        track.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(track);
        GiftComboHelper helper = new GiftComboHelper();
        helper.init(host);
        helper.setContainer(track);
        List<String> evicted = new ArrayList<>();
        // Records the order of evictions; a row evicted twice would show up as a repeated letter.
        helper.setAnimationEndListener((info, view, state) -> evicted.add(info.sendInfo.signature));

        helper.addCombo(combo("A"));
        helper.addCombo(combo("B"));
        // A and B are settled into both rows before C and D arrive.
        shadowOf(Looper.getMainLooper()).idle();
        // Two more combos come in the same message batch.
        helper.addCombo(combo("C"));
        helper.addCombo(combo("D"));

        // Exactly A then B: each of the two old rows is evicted once, and C and D take rows 0 and
        // 1.
        assertEquals("[A, B]", evicted.toString());
        assertEquals("C", helper.getComboInfoAt(0).sendInfo.signature);
        assertEquals("D", helper.getComboInfoAt(1).sendInfo.signature);
    }
}
