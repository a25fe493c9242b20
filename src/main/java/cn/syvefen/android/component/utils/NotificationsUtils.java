/*
 * Checks whether the app may post notifications and opens the app's system settings page. On API
 * 26 and above, isNotificationEnabled first treats NotificationManager importance NONE as
 * disabled. It then asks AppOpsManager, through reflection, for the OP_POST_NOTIFICATION mode of
 * the app's uid and package.
 */
package cn.syvefen.android.component.utils;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationsUtils {
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo mAppInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = mAppInfo.uid;
        Class appOpsClass;
        // checkOpNoThrow and OP_POST_NOTIFICATION are looked up by name; any failure in lookup or
        // invocation is printed and the method returns false.
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // The field is static, so the object passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; every other mode returns false.
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void goNotification(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

}
