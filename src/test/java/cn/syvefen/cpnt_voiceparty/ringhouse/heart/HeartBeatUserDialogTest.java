package cn.syvefen.cpnt_voiceparty.ringhouse.heart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The heart-beat user sheet (HeartBeatModePlugin opens it) shows its styled tab titles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class HeartBeatUserDialogTest {

    @Test
    public void theFirstTabShowsItsStyledTitle() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HeartBeatUserDialog dialog = HeartBeatUserDialog.newInstance(null, 1);
        // shown but not yet laid out, so the list pages (which load from the server) are not built
        dialog.showNow(page.getSupportFragmentManager(), HeartBeatUserDialog.TAG);

        View tab = dialog.getBinding().onlineTab.getTabAt(0).getCustomView();

        assertNotNull(tab);
        assertEquals("默认", ((TextView) tab.findViewById(R.id.tv_tab)).getText().toString());
    }
}
