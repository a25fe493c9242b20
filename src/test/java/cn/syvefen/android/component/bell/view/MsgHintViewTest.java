/*
 * Builds a MsgHintView in a new activity for each mode and count, and checks the text it shows and
 * its enabled flag. In count mode 7 and 99 show as themselves, 250 shows as 99+ and 0 shows
 * nothing; in red-point mode no number shows for either count tried.
 */
package cn.syvefen.android.component.bell.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.syvefen.lib.basic.app.TestMartianApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The red unread-count badge of the main tabs (HeavenViewBox's chatHint). */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class MsgHintViewTest {

    /**
     * The display mode is set before the count; a new activity per badge keeps each view
     * independent of the others.
     */
    private static MsgHintView badge(int mode, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgHintView view = new MsgHintView(activity);
        view.setDisplayMode(mode, false);
        view.setMsgCount(count, true);
        return view;
    }

    @Test
    public void countModeShowsTheCountUpTo99ThenCapsIt() {
        MsgHintView seven = badge(MsgHintView.DisplayMode.DISPLAY_MODE_WITH_COUNT, 7);
        assertEquals("7", seven.getText().toString());
        // The enabled flag differs by count: false at 7 and true at 250, where the text is capped.
        assertFalse(seven.isEnabled());

        MsgHintView ninetyNine = badge(MsgHintView.DisplayMode.DISPLAY_MODE_WITH_COUNT, 99);
        assertEquals("99", ninetyNine.getText().toString());

        MsgHintView many = badge(MsgHintView.DisplayMode.DISPLAY_MODE_WITH_COUNT, 250);
        assertEquals("99+", many.getText().toString());
        assertTrue(many.isEnabled());

        assertEquals("", badge(MsgHintView.DisplayMode.DISPLAY_MODE_WITH_COUNT, 0).getText().toString());
    }

    @Test
    public void redPointModeNeverShowsANumber() {
        assertEquals("", badge(MsgHintView.DisplayMode.DISPLAY_MODE_ONLY_RED_POINT, 250).getText().toString());
        assertEquals("", badge(MsgHintView.DisplayMode.DISPLAY_MODE_ONLY_RED_POINT, 3).getText().toString());
    }
}
