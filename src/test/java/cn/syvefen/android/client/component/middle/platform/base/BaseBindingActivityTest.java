/*
 * Opens RecommendSettingActivity with its stored silence switch on. It checks that the binding's
 * root is the content view and that tapping the switch stores false.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.brarilio.android.Tap;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.cpnt_voiceparty.databinding.CVpActivityRecommendSettingBinding;
import cn.syvefen.cpnt_voiceparty.ui.RecommendSettingActivity;

/** A page built on BaseBindingActivity, opened as the party room list opens its settings. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    @Test
    public void thePageShowsItsBindingAndWiresItsViews() {
        // Stored before the page opens, so the switch starts in the on state.
        SKV.single().putBoolean("switch_rec_enter_silence", true);

        RecommendSettingActivity page = Robolectric.buildActivity(RecommendSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecommendSettingActivity.class)).setup().get();
        CVpActivityRecommendSettingBinding binding = page.getBinding();

        // The binding root being the first child of android.R.id.content shows that it was set as
        // the content view.
        assertSame(binding.getRoot(), ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // shown on, as stored; a tap turns entering silently off and stores that
        Tap.on(binding.switchView);
        // The default here is true, so a false result can only come from what the tap stored.
        assertFalse(SKV.single().getBoolean("switch_rec_enter_silence", true));
    }
}
