/*
 * Creates a VoicePartyHeadItemView from a Robolectric attribute set that carries only the
 * power_band_item_title attribute. It checks that tvBandName shows exactly that string.
 */
package cn.syvefen.cpnt_voiceparty.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * A head item laid out with a title shows that title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class VoicePartyHeadItemViewTest {

    @Test
    public void aTitleGivenInTheLayoutIsShown() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.power_band_item_title, "人气榜")
                .build();

        // No call follows construction, so the title must be applied by the constructor itself.
        VoicePartyHeadItemView view = new VoicePartyHeadItemView(RuntimeEnvironment.getApplication(), attrs);

        assertEquals("人气榜", ((TextView) view.findViewById(R.id.tvBandName)).getText().toString());
    }
}
