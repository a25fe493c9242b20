/*
 * Static helpers that set and test a view's visibility, and read strings, formatted strings,
 * colours and string arrays from MartianApp's resources. They therefore need no Context, but they
 * use the application's configuration and theme rather than an activity's.
 */
package cn.syvefen.lib.basic.utils;

import android.view.View;

import androidx.core.content.ContextCompat;

import cn.syvefen.lib.basic.app.MartianApp;

/** View visibility switches and app resource look-ups. */
public class ViewTools {

    /** Shows the view, or hides it as GONE. */
    public static void viewShowHideSwitch(View view, boolean show) {
        viewShowHideSwitch(view, show, View.GONE);
    }

    /** Shows the view, or hides it with hideVisibility (GONE or INVISIBLE). */
    public static void viewShowHideSwitch(View view, boolean show, int hideVisibility) {
        if (view == null) {
            return;
        }
        // show always means VISIBLE, while the hide value is passed through as given. The
        // visibility is set only when it differs from the current one.
        int visibility = show ? View.VISIBLE : hideVisibility;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    public static boolean viewIsShowing(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static String getResourceStr(int resId) {
        // An unknown id throws Resources.NotFoundException, as Context.getString does.
        return MartianApp.getInstance().getString(resId);
    }

    public static String getResourceStr(int resId, Object... formatArgs) {
        return MartianApp.getInstance().getString(resId, formatArgs);
    }

    public static int getResourceColor(int resId) {
        // ContextCompat resolves colour state lists and themed colours the same way on older API
        // levels, using the application's theme here.
        return ContextCompat.getColor(MartianApp.getInstance(), resId);
    }

    public static String[] getStringArray(int resId) {
        return MartianApp.getInstance().getResources().getStringArray(resId);
    }
}
