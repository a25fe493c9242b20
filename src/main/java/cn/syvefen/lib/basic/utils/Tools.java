/*
 * Null-guarded UI helpers: one shows or hides the soft keyboard through the input method service,
 * one formats a duration as clock text, and one puts plain text on the clipboard.
 */
package cn.syvefen.lib.basic.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/** Small UI helpers: keyboard, clipboard and time text. */
public class Tools {

    /** Shows the keyboard for the focused view, or hides it. */
    public static void showSoftInput(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view stands in, so hiding still has a window token to
        // hide from.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (show) {
            // The keyboard is shown for the focused view, so focus is requested before
            // showSoftInput.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * "mm:ss" (or "h:mm:ss" from one hour on) of a time given in milliseconds (unit 0) or in
     * seconds (unit 1).
     */
    public static String stringForTime(int time, int unit) {
        // Any unit other than 1 is treated as milliseconds. A negative time is clamped to 0 and
        // prints as 00:00.
        int totalSeconds = unit == 1 ? time : time / 1000;
        if (totalSeconds < 0) {
            totalSeconds = 0;
        }
        int seconds = totalSeconds % 60;
        // Example: 3725 seconds gives seconds 5, minutes 62 % 60 = 2 and hours 1, which prints
        // 1:02:05. 125 seconds prints 02:05.
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    public static void copyToClipboard(String text, Context context) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The label "text" is only the clip's description; the text itself is the content that
            // gets pasted.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
