/*
 * Opens the connect-type sheet with type 2 already in use, then checks which tile marks its name
 * as selected. It taps the single-guest tile and expects 1 handed to the listener and the sheet no
 * longer added. The looper is idled after show so the view exists, and again after the tap so the
 * dismissal has run.
 */
package cn.syvefen.cpnt_voiceparty.videoparty.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.videoparty.view.RingVideoPartyConnectNumIconView;

/** Creating a video party: the sheet shows the connect type in use and hands back the one picked (1 one guest, 2 several). */
@RunWith(RobolectricTestRunner.class)
public class RingVideoPartyConnectNumBottomSheetDialogTest {

    @Test
    public void currentTypeIsMarkedAndThePickedOneIsHandedBack() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Object> picked = new ArrayList<>();
        // 2 is the type in use, so the "more" tile must be the one marked.
        RingVideoPartyConnectNumBottomSheetDialog sheet = RingVideoPartyConnectNumBottomSheetDialog.Companion.newInstance(2);
        // Each value the sheet hands back is recorded in order.
        sheet.setMRingVideoPartyInfoUpdateListener(picked::add);
        sheet.show(page.getSupportFragmentManager(), "connectNum");
        ShadowLooper.idleMainLooper();

        RingVideoPartyConnectNumIconView single = sheet.getView().findViewById(R.id.iconSingle);
        RingVideoPartyConnectNumIconView more = sheet.getView().findViewById(R.id.iconMore);
        // the tile marks its name as selected
        assertTrue(more.findViewById(R.id.iconName).isSelected());
        assertFalse(single.findViewById(R.id.iconName).isSelected());

        Tap.on(single);
        ShadowLooper.idleMainLooper();
        // Tapping the single tile hands back exactly one value, 1.
        assertEquals(List.<Object>of(1), picked);
        // Picking a type also dismisses the sheet.
        assertFalse(sheet.isAdded());
    }
}
