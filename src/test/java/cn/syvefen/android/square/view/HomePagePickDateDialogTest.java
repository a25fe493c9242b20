/*
 * Opens the month picker used for a user's posts, limits it to March 2021 through November 2026,
 * confirms, and records what the callback reports. open() shows the dialog and idles the looper
 * before calling setRange, so the range and the default month are applied to a dialog whose views
 * are in place. A valid default is kept; an impossible month makes the picker start at the end of
 * the range.
 */
package cn.syvefen.android.square.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import cn.brarilio.android.Tap;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.datepicker.DateWheelLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePagePickDateDialogTest {

    /**
     * Holds "confirm year-month" or "cancel", one entry per callback.
     */
    private final List<String> picked = new ArrayList<>();

    /** Noon on the 15th, so no time zone moves it to another month. */
    private static long midMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // Clearing drops the current time's seconds and milliseconds, so only the fields set next
        // count.
        c.clear();
        // Calendar months start at 0, so month 3 becomes 2 here for March.
        c.set(year, month - 1, 15, 12, 0);
        return c.getTimeInMillis();
    }

    private HomePagePickDateDialog open(int defaultYear, int defaultMonth) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePagePickDateDialog dialog = new HomePagePickDateDialog();
        dialog.setCallback(new HomePagePickDateDialog.PickDateCallback() {
            @Override public void onConfirm(DateWheelLayout layout) {
                // The month is recorded as the layout returns it; the assertions show 1-based
                // values, for example 6 for June.
                picked.add("confirm " + layout.getSelectedYear() + "-" + layout.getSelectedMonth());
            }
            @Override public void onCancel(DateWheelLayout layout) { picked.add("cancel"); }
        });
        dialog.show(activity.getSupportFragmentManager(), "date");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.setRange(midMonth(2021, 3), midMonth(2026, 11), defaultYear, defaultMonth);
        return dialog;
    }

    @Test
    public void pickingAMonthOfMyPostsHandsTheChosenYearAndMonthBack() {
        HomePagePickDateDialog dialog = open(2024, 6);
        Tap.on(dialog.getView().findViewById(R.id.tv_confirm));
        assertEquals(List.of("confirm 2024-6"), picked);
    }

    @Test
    public void anInvalidDefaultStartsOnTheLatestMonth() {
        HomePagePickDateDialog dialog = open(2024, 13);
        Tap.on(dialog.getView().findViewById(R.id.tv_confirm));
        // Month 13 lies outside 1 to 12, so the selection falls back to the last month of the
        // range, November 2026.
        assertEquals(List.of("confirm 2026-11"), picked);
    }
}
