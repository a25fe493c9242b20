/*
 * Shows messages through MateToast.showToast and reads back the latest toast Robolectric recorded,
 * with and without a ToastDefendRule set on ToastReport. The rule lives in a shared singleton, so
 * the @After hook clears it before the next test.
 */
package cn.syvefen.lib.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Short messages the app shows the person ("Saved", "Network error", ...). */
@RunWith(RobolectricTestRunner.class)
public class MateToastTest {

    @After
    public void noRule() {
        ToastReport.INSTANCE.setToastRule(null);
    }

    private static String shown(String text) {
        MateToast.showToast(text);
        // Idling runs anything showToast posted to the main looper before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        // Null means no toast was recorded; otherwise the toast's view is read as a TextView to
        // get the shown text.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void messageIsShown() {
        assertEquals("Saved to album", shown("Saved to album"));
    }

    @Test
    public void ruleBlocksMatchingMessagesWithAKeyAndOnlyThose() {
        ToastDefendRule rule = new ToastDefendRule();
        rule.setRegex("^\\[\\d+\\]");
        rule.setKeys(new String[] {"trace"});
        rule.setSpecialKeys(new String[] {"null"});
        ToastReport.INSTANCE.setToastRule(rule);

        // A message is blocked when it matches the regex and contains a key, or when it equals a
        // special key. The first has both a bracketed code and "trace", the second is "null", the
        // third has the code but no key, and the fourth has the key but no code.
        assertNull(shown("[500] trace id 7f"));
        assertNull(shown("null"));
        assertEquals("[500] try again", shown("[500] try again"));
        assertEquals("no trace here", shown("no trace here"));
    }

    @Test
    public void emptyMessageShowsNothing() {
        assertNull(shown(""));
    }
}
