/*
 * Exercises ForwardConfirmDialog as a plain Dialog in a Robolectric activity. One test gives it a
 * custom question, taps confirm, and checks that the confirm listener ran once and the dialog
 * closed. The other builds it without a question and checks the default text in R.id.content.
 */
package cn.syvefen.android.component.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import cn.brarilio.android.Tap;
import cn.syvefen.android.component.chat.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Sharing something into a chat (post, link, forwarded message): before it goes, a dialog asks the
 * user to confirm; confirming closes it and shares.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardConfirmDialogTest {

    @Test
    public void confirmingTheShareClosesTheDialogAndShares() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A counter array lets the lambda count confirm taps.
        int[] shared = {0};
        ForwardConfirmDialog dialog = new ForwardConfirmDialog(activity, "分享给小明？");
        dialog.setOnClickConfirmListener(() -> shared[0]++);
        dialog.show();
        ShadowLooper.idleMainLooper();

        assertEquals("分享给小明？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        Tap.on(dialog.findViewById(R.id.confirm));
        // Advancing the looper by a second lets any delayed dismissal or callback run before the
        // checks.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // Exactly one: a single tap must not call the listener more than once.
        assertEquals(1, shared[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutATitleTheDialogAsksTheDefaultQuestion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardConfirmDialog dialog = new ForwardConfirmDialog(activity);
        dialog.show();

        assertTrue(dialog.isShowing());
        // The one-argument constructor falls back to this default question.
        assertEquals("是否确认分享给该用户", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }
}
