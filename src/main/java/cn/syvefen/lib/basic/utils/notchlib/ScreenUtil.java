package cn.syvefen.lib.basic.utils.notchlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.WindowManager;

/** Screen and content frame sizes. */
public class ScreenUtil {

    /** {width, height} of the whole screen in px. */
    public static int[] getScreenSize(Context context) {
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return new int[]{point.x, point.y};
    }

    /** The part of the window the content can show in (without system bars). */
    public static Rect getContentViewDisplayFrame(Activity activity) {
        Rect rect = new Rect();
        if (activity != null) {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        }
        return rect;
    }
}
