/*
 * Shows PrivacyDialog over a bare FragmentActivity and taps its buttons. Agree stores
 * sp_key_agree_ring, calls the agree listener once, dismisses the dialog and keeps the host open.
 * Disagree and the close icon each finish the host without storing consent or calling the
 * listener. showDialog runs before each test and again inside the second, and click drains the
 * main looper so that each tap's effects can be seen.
 */
package cn.syvefen.android.component.startup.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.client.component.middle.platform.utils.sp.StartUpSp;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.lib.basic.app.TestMartianApp;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The consent of a first start: agreeing is stored for the next start; declining or closing leaves none. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class PrivacyDialogTest {
    /**
     * Counts the calls to the agree listener; the method reference to incrementAndGet serves as
     * the listener and records each call.
     */
    private final AtomicInteger agreed = new AtomicInteger();
    private FragmentActivity host;
    private PrivacyDialog dialog;

    @Before
    public void showDialog() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = PrivacyDialog.newInstance();
        dialog.setAgreeListener(agreed::incrementAndGet);
        // An empty tag is enough because the dialog is reached through the field and never looked
        // up by tag.
        dialog.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // requireDialog throws when the dialog has no Dialog, so click can only follow showDialog.
        Tap.on(dialog.requireDialog().findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeingStoresConsentThenRunsTheStartOnce() {
        click(R.id.tv_agree);
        assertTrue(StartUpSp.getBoolean("sp_key_agree_ring"));
        assertEquals(1, agreed.get());
        assertFalse(dialog.isAdded());
        assertFalse(host.isFinishing());
    }

    @Test
    public void decliningOrClosingLeavesTheAppWithoutConsent() {
        click(R.id.tv_dis_agree);
        assertTrue(host.isFinishing());

        // showDialog builds a new host and a new dialog, replacing both fields, because the first
        // host is already finishing.
        showDialog();
        click(R.id.miv_privacy_tip_close);
        assertTrue(host.isFinishing());

        // Checked after both paths, which shows that neither one stored consent or called the
        // listener.
        assertFalse(StartUpSp.getBoolean("sp_key_agree_ring"));
        assertEquals(0, agreed.get());
    }
}
