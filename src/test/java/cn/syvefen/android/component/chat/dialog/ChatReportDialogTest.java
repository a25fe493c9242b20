/*
 * Shows a ChatReportDialog built from three ReportReasonEntry items in a FragmentActivity and
 * drives it with taps. Each entry's callback appends the string it receives to the shared reported
 * list, so the tests can see which reason was sent, if any. setUp shows the dialog, then flushes
 * fragment transactions and the main looper, so getView is ready before any test reads it.
 */
package cn.syvefen.android.component.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.bean.ReportReasonEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reporting the other user from the chat: the report sheet lists the reasons the chat page gives
 * it; tapping one sends that reason and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReportDialogTest {

    /**
     * Collects the strings passed to the reason callbacks; JUnit builds a new instance for each
     * test, so every test starts with an empty list.
     */
    private final List<String> reported = new ArrayList<>();
    private FragmentActivity activity;
    private ChatReportDialog dialog;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<ReportReasonEntry> reasons = new ArrayList<>();
        for (String reason : new String[]{"低俗色情", "攻击辱骂", "涉嫌诈骗"}) {
            // The middle argument is 0 for every reason; the lambda returns Unit.INSTANCE because
            // the callback is a Kotlin function type that returns Unit.
            reasons.add(new ReportReasonEntry(reason, 0, s -> {
                reported.add(s);
                return Unit.INSTANCE;
            }));
        }
        dialog = ChatReportDialog.Companion.newInstance(reasons);
        dialog.show(activity.getSupportFragmentManager(), "chatReport");
        // show only schedules a fragment transaction; running it now creates the dialog's view so
        // getView is non-null.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
    }

    private ViewGroup reasonList() {
        return dialog.getView().findViewById(R.id.flReportReason);
    }

    @Test
    public void tappingAReasonReportsItAndClosesTheSheet() {
        ViewGroup list = reasonList();
        // There is one child per reason in the order given, so index 1 is the second reason.
        assertEquals(3, list.getChildCount());
        TextView second = list.getChildAt(1).findViewById(R.id.rb_content);
        assertEquals("攻击辱骂", second.getText().toString());

        Tap.on(second);
        // Dismissal goes through the fragment manager, so pending transactions must run before
        // isAdded is checked.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Exactly one entry: the tapped reason was reported once, and no other reason's callback
        // fired.
        assertEquals(List.of("攻击辱骂"), reported);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void cancelClosesWithoutReporting() {
        // Cancel must close the sheet without calling any reason callback.
        Tap.on(dialog.getView().findViewById(R.id.tvCancel));
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(reported.isEmpty());
        assertFalse(dialog.isAdded());
    }
}
