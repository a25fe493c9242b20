/*
 * Binds the operation banner of the video party list twice, first with two titled pages and then
 * with an empty list, then turns it to its second page and checks that the title view follows the
 * page. The looper is idled after binding and after turning, so posted page changes run before the
 * title is read.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.adapter.RingVideoPartyOperationModel;
import cn.syvefen.lib.basic.app.TestMartianApp;

/** The operation banner of the video party list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class RingVideoPartyItemBannerTest {

    /**
     * Only the title is set; every other field keeps its default.
     */
    private static RingVideoPartyOperationModel operation(String title) {
        RingVideoPartyOperationModel operation = new RingVideoPartyOperationModel();
        operation.setTitle(title);
        return operation;
    }

    @Test
    public void pagesKeptAfterAnEmptyRebindStillShowTheirTitles() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RingVideoPartyItemBanner banner = new RingVideoPartyItemBanner(page);
        page.setContentView(banner);
        banner.bindView(new ArrayList<>(Arrays.asList(operation("Night Jam"), operation("Sketch Hour"))));
        banner.bindView(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();

        // the banner turns to its second page
        ((ScaleConvenientBanner<?>) banner.findViewById(R.id.bannerView)).setcurrentitem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Sketch Hour is the second page of the first bind, so those pages and their titles
        // outlive the empty rebind.
        assertEquals("Sketch Hour", ((TextView) banner.findViewById(R.id.tvBannerTitle)).getText().toString());
    }
}
