/*
 * A singleton that, from API 28, lets an activity's window lay out into the display cutout on the
 * short edges. Earlier versions and null activities are left unchanged.
 */
package cn.syvefen.lib.basic.utils.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Lets a page draw into the display cutout (notch) area. */
public class NotchScreenManager {

    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    public void setDisplayInNotch(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        // The attributes are written back with setAttributes, since changes to the LayoutParams
        // object take effect only through that call.
        activity.getWindow().setAttributes(params);
    }
}
