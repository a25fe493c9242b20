/*
 * Sends the same GiftInfo to the combo panel twice, with a hide in between. After the second send,
 * both preset buttons must be visible and show the two amounts from the gift's
 * multi_knock_animation list, 10 and 66. The finally block hides and stops the panel again,
 * whatever the assertions do.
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
 * The video party combo panel shows one preset button per preset amount of the gift being sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class VideoPartyGiftKeepHitViewTest {

    @Test
    public void sendingTheSameGiftAgainShowsItsPresetsAgain() {
        VideoPartyGiftKeepHitView view = new VideoPartyGiftKeepHitView(RuntimeEnvironment.getApplication());
        GiftInfo gift = new GiftInfo();
        // extAttributes is JSON, and each entry's amount is expected to become the text of one
        // preset button, in order.
        gift.extAttributes = "{\"multi_knock_animation\":[{\"amount\":10},{\"amount\":66}]}";
        try {
            view.putDataToView(gift);
            shadowOf(Looper.getMainLooper()).idle();
            // The hide between the two sends is the case under test: a send after hiding must
            // bring the presets back.
            view.hideAndStopComboView();

            view.putDataToView(gift);
            shadowOf(Looper.getMainLooper()).idle();

            TextView first = view.findViewById(R.id.tv_combo_one);
            TextView second = view.findViewById(R.id.tv_combo_two);
            assertEquals(View.VISIBLE, first.getVisibility());
            assertEquals("10", first.getText().toString());
            assertEquals(View.VISIBLE, second.getVisibility());
            assertEquals("66", second.getText().toString());
        } finally {
            view.hideAndStopComboView();
        }
    }
}
