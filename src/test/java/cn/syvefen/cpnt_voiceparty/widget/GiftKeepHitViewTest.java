/*
 * Feeds GiftKeepHitView a gift with four preset amounts, hides it, then feeds a gift with two, and
 * checks that the combo buttons match the second gift. The view is released in finally, so it is
 * torn down even when an assertion fails.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.bean.GiftInfo;

import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The combo panel shows one preset button per preset amount of the gift being sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GiftKeepHitViewTest {

    /**
     * Builds extAttributes as JSON with a multi_knock_animation array; presets is spliced in raw
     * as comma-separated objects.
     */
    private static GiftInfo giftWithPresets(String presets) {
        GiftInfo gift = new GiftInfo();
        gift.extAttributes = "{\"multi_knock_animation\":[" + presets + "]}";
        return gift;
    }

    @Test
    public void giftWithFewerPresetsHidesTheLeftoverButtons() {
        GiftKeepHitView view = new GiftKeepHitView(RuntimeEnvironment.getApplication());
        try {
            view.putDataToView(giftWithPresets("{\"amount\":10},{\"amount\":66},{\"amount\":188},{\"amount\":520}"));
            shadowOf(Looper.getMainLooper()).idle();
            // Hiding between the two gifts is the sequence the button state must survive.
            view.hideAndStopComboView();

            view.putDataToView(giftWithPresets("{\"amount\":3},{\"amount\":9}"));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(View.VISIBLE, ((TextView) view.findViewById(R.id.tv_combo_two)).getVisibility());
            // The second preset of the second gift is 9.
            assertEquals("9", ((TextView) view.findViewById(R.id.tv_combo_two)).getText().toString());
            // The third and fourth presets of the earlier gift must not stay up to be tapped.
            assertEquals(View.GONE, view.findViewById(R.id.tv_combo_three).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.tv_combo_four).getVisibility());
        } finally {
            view.onRelease();
        }
    }
}
