package cn.syvefen.cpnt_voiceparty.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundClassifyModel;
import cn.syvefen.cpnt_voiceparty.ringhouse.data.BackgroundDataModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

/**
 * The room's background picker: the background groups the server lists show as tabs, and the first
 * free background is picked, also when the list arrived before the picker's page was shown (as the
 * room's settings pager hands it to a page it has not laid out yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class BackgroundListFragmentTest {

    @Test
    public void groupsListedBeforeThePageShowsAppearAsTabs() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BackgroundListFragment picker = BackgroundListFragment.newInstance(false);
        BackgroundDataModel free = new BackgroundDataModel();
        free.setId(7L);
        free.setMediaId(70L);
        free.setPaymentType(1);
        picker.setData(Collections.singletonList(
                new BackgroundClassifyModel(1L, "Free", Collections.singletonList(free))), false);

        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = picker.requireView().findViewById(R.id.tbClassify);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Free", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("70", picker.getFirstFreeBackgroundId());
    }
}
