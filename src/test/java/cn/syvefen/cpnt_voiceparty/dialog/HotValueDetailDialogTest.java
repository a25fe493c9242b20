/*
 * Shows the hot-value detail dialog in a bare FragmentActivity with a model holding four scores.
 * It checks each score's text and then that a tap on the root container removes the dialog.
 */
package cn.syvefen.cpnt_voiceparty.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.brarilio.android.Tap;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagPackModel;

/** In the room's flow-card panel, the hot-score details show what the user has, got and spent; a tap closes them. */
@RunWith(RobolectricTestRunner.class)
public class HotValueDetailDialogTest {

    @Test
    public void balancesAreShownAndATapCloses() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotLuckBagPackModel pack = new HotLuckBagPackModel();
        pack.setTotalHotScore(120);
        pack.setYesterdayHotScore(30);
        pack.setTodayHotScore(50);
        pack.setTodayUseHotScore(10);
        // Built through the companion's newInstance and shown under a tag; idling the main looper
        // runs the pending fragment transaction, so getView is not null afterwards.
        HotValueDetailDialog dialog = HotValueDetailDialog.Companion.newInstance(pack);
        dialog.show(room.getSupportFragmentManager(), "HotValueDetailDialog");
        ShadowLooper.idleMainLooper();

        View root = dialog.getView();
        // Only the total carries a label before its number; yesterday's balance, today's gain and
        // today's use show bare as 30, 50 and 10.
        assertEquals("可用：120", ((TextView) root.findViewById(R.id.tvAvailable)).getText().toString());
        assertEquals("30", ((TextView) root.findViewById(R.id.tvYesterdayBalance)).getText().toString());
        assertEquals("50", ((TextView) root.findViewById(R.id.tvTodayAcquire)).getText().toString());
        assertEquals("10", ((TextView) root.findViewById(R.id.tvToDayUse)).getText().toString());

        Tap.on(root.findViewById(R.id.container));
        ShadowLooper.idleMainLooper();
        // The second idle processes the dismissal, so the dialog is no longer attached.
        assertFalse(dialog.isAdded());
    }
}
