/*
 * Checks a runtime permission through PermissionsManager, and checks whether the app's
 * notifications are enabled.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionsManager;

public class PermissionUtils {
    public static boolean hasPermission(Context context, String permission) {
        // Before Android 6.0 (API 23), permissions are granted at install, so this returns true
        // without asking PermissionsManager.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                PermissionsManager.getInstance().hasPermission(context, permission);
    }

    public static boolean isNotificationEnable(Context context){
        return  NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
