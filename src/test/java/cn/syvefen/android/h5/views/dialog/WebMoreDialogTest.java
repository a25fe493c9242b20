/*
 * Shows WebMoreDialog for a fixed link in a FragmentActivity and taps two of its buttons. The
 * close callback appends whatever link the dialog hands back to refreshed. The copy test therefore
 * expects that list to stay empty, the refresh test expects exactly the link, and both expect the
 * dialog to be removed.
 */
package cn.syvefen.android.h5.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.h5.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebMoreDialogTest {

    private static final String LINK = "https://h5.app.example/activity/spring?from=app";

    private FragmentActivity activity;
    private WebMoreDialog dialog;
    private final List<String> refreshed = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        dialog = WebMoreDialog.Companion.newInstance(LINK);
        // refreshed::add records each link passed to the close callback, in order.
        dialog.setCloseCallBack(refreshed::add);
        dialog.show(activity.getSupportFragmentManager(), "more");
        // show() commits a fragment transaction. Idling the main looper makes the dialog's view
        // exist before the tests call getView.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copyingThePageLinkPutsItOnTheClipboardAndCloses() {
        Tap.on(dialog.getView().findViewById(R.id.ivCopyLink));
        shadowOf(Looper.getMainLooper()).idle();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isAdded());
        // Copying closes the dialog without calling the close callback.
        assertEquals(0, refreshed.size());
    }

    @Test
    public void refreshHandsThePageLinkBackToTheWebScreen() {
        Tap.on(dialog.getView().findViewById(R.id.ivRefreshWeb));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(LINK), refreshed);
        assertFalse(dialog.isAdded());
    }
}
