/*
 * Shows a HotValueDetailDialog twice on the same activity, idling the main looper after each show.
 * It requires the dialog to stay added with its window showing.
 */
package cn.syvefen.android.client.component.middle.platform.base;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cn.syvefen.cpnt_voiceparty.bean.HotLuckBagPackModel;
import cn.syvefen.cpnt_voiceparty.dialog.HotValueDetailDialog;

/** A dialog built on BaseBindingDialogFragment, shown by its class name as the room's panels show theirs. */
@RunWith(RobolectricTestRunner.class)
public class BaseBindingDialogFragmentTest {

    @Test
    public void aDialogShownAgainWhileUpStaysUp() {
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotLuckBagPackModel pack = new HotLuckBagPackModel();
        pack.setTotalHotScore(120);
        HotValueDetailDialog dialog = HotValueDetailDialog.Companion.newInstance(pack);
        dialog.show(room.getSupportFragmentManager());
        // show commits a fragment transaction that runs on the main looper, so idling applies it
        // before the next step.
        ShadowLooper.idleMainLooper();

        // The second show happens while the dialog is already added.
        dialog.show(room.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        assertTrue(dialog.isAdded());
        assertTrue(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
