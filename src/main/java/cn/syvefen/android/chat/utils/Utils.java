/*
 * Computes the top-left screen position for a popup, placed either below or above an anchor view
 * or a given point. It sizes the popup by measuring its content view unconstrained and reads
 * screen size from the Activity's default display metrics. The popup flips above when the space
 * below is smaller than its measured height.
 */
package cn.syvefen.android.chat.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import logging.Logger2;


public class Utils {
    /**
     * The private constructor leaves only the static helpers.
     */
    private Utils() {
    }

    /**
     * context must be an Activity because it is cast directly. x always right-aligns the popup to
     * the screen edge. With screen height 2000, anchor top 1800, anchor height 100 and popup
     * height 300, the 100 pixels below are less than 300, so y becomes 1500.
     */
    public static int[] calculatePopWindowPos(Context context, View view, View contentView) {
        boolean showAbove;
        int[] position = new int[2];
        int[] anchorLocation = new int[2];
        view.getLocationOnScreen(anchorLocation);
        int height = view.getHeight();
        int screenHeight = screenHeight((Activity) context);
        int screenWidth = screenWidth((Activity) context);
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the content's natural
        // size before it is shown.
        contentView.measure(0, 0);
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();
        int anchorY = anchorLocation[1];
        if (screenHeight - anchorY - height < measuredHeight) {
            showAbove = true;
        } else {
            showAbove = false;
        }
        if (showAbove) {
            int left = screenWidth - measuredWidth;
            position[0] = left;
            position[1] = anchorY - measuredHeight;
        } else {
            int left = screenWidth - measuredWidth;
            position[0] = left;
            position[1] = anchorY + height;
        }
        return position;
    }

    public static int screenHeight(Activity context) {
        return screenSize(context).heightPixels;
    }

    public static DisplayMetrics screenSize(Activity context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills the metrics from the Activity's default display, so screenHeight and screenWidth
        // each create and query a new instance.
        context.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int screenWidth(Activity context) {
        return screenSize(context).widthPixels;
    }

    /**
     * The popup's left edge is x and it is not clamped to the screen. y is compared with the
     * screen height, so it must be in screen pixels. The anchor's height is the gap used when
     * placing below, so y + height is the top edge there.
     */
    public static int[] calculatePopWindowPos(Context context, float x, float y, View anchorView, View view) {
        boolean showAbove;
        Logger2.d("------calculatePopWindowPos-----x== " + x + ",y== " + y);
        int[] position = new int[2];
        int[] anchorLocation = new int[2];
        anchorView.getLocationOnScreen(anchorLocation);
        int height = anchorView.getHeight();
        int screenHeight = screenHeight((Activity) context);
        int screenWidth = screenWidth((Activity) context);
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();
        int measuredWidth = view.getMeasuredWidth();
        // The comparison mixes float y with int sizes. For y 1700.5, anchor height 100 and screen
        // 2000, 199.5 < 300 flips the popup above, to y 1400.
        if (screenHeight - y - height < measuredHeight) {
            showAbove = true;
        } else {
            showAbove = false;
        }
        if (showAbove) {
            position[0] = (int) x;
            position[1] = (int) y - measuredHeight;
        } else {
            position[0] = (int) x;
            position[1] = (int) y + height;
        }
        return position;
    }
}
