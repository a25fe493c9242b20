package cn.syvefen.android.lib.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Opens a deep link (another app's scheme url). */
public class DeepLinkUtil {

    /** True when an app took the link. */
    public static boolean startTargetApp(Activity activity, String url) {
        if (activity == null || url == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
