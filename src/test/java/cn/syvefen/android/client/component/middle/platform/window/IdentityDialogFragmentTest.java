/*
 * Checks that a dialog fragment reporting an identity is listed by the ExposeWindow.Manager
 * singleton while it is shown and leaves that list when dismissed. The first test goes through the
 * fragment lifecycle in a real activity; the second calls the manager's show and dismiss directly
 * with two instances of the same identity. The manager is process-wide shared state, so tearDown
 * empties its visible-window collection after each test so that entries from one test cannot make
 * the next one pass.
 */
package cn.syvefen.android.client.component.middle.platform.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IdentityDialogFragmentTest {

    /**
     * Concrete subclass whose getIdentity returns the teenage-mode id, so the assertions can look
     * that id up in the manager.
     */
    public static class TeenageDialog extends IdentityDialogFragment {
        @Override
        public int getIdentity() {
            return ExposeWindow.Identity.TEENAGE_MODE_DIALOG;
        }
    }

    @After
    public void tearDown() {
        ExposeWindow.Manager.Instance.getVisibleWindow().clear();
    }

    @Test
    public void shownDialogIsExposedUntilDismissed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeenageDialog dialog = new TeenageDialog();

        dialog.show(activity.getSupportFragmentManager(), "teenage");
        // DialogFragment.show commits a fragment transaction that runs later on the main looper,
        // so the looper is idled before the manager is asked.
        ShadowLooper.idleMainLooper();
        assertTrue(ExposeWindow.Manager.Instance.isShow(ExposeWindow.Identity.TEENAGE_MODE_DIALOG));
        // The array form passes when any listed id is showing: the ban-dialog id is not shown
        // here, yet the check is true because the teenage id is, while an empty array matches
        // nothing and gives false.
        assertTrue(ExposeWindow.Manager.Instance.isShow(
                new int[]{ExposeWindow.Identity.ACCOUNT_BAN_DIALOG, ExposeWindow.Identity.TEENAGE_MODE_DIALOG}));
        assertFalse(ExposeWindow.Manager.Instance.isShow(new int[0]));

        dialog.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(ExposeWindow.Manager.Instance.isShow(ExposeWindow.Identity.TEENAGE_MODE_DIALOG));
    }

    @Test
    public void anIdShownTwiceStaysUntilDismissedTwice() {
        TeenageDialog first = new TeenageDialog();
        TeenageDialog second = new TeenageDialog();
        ExposeWindow.Manager.Instance.show(first);
        ExposeWindow.Manager.Instance.show(second);
        ExposeWindow.Manager.Instance.dismiss(first);
        assertTrue(ExposeWindow.Manager.Instance.isShow(ExposeWindow.Identity.TEENAGE_MODE_DIALOG));
        ExposeWindow.Manager.Instance.dismiss(second);
        ExposeWindow.Manager.Instance.dismiss(null);
        assertEquals(0, ExposeWindow.Manager.Instance.getVisibleWindow().size());
    }
}
