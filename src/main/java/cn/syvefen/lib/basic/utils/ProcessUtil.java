/*
 * Finds the name of the process this code runs in. From API 28 the platform call answers directly.
 * Before that it looks for this process's pid among the activity manager's running app processes.
 */
package cn.syvefen.lib.basic.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

/** The name of the current process. */
public class ProcessUtil {

    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // This is reached when no running entry has this pid or the list is unavailable. The
        // package name is also the default name of an app's main process.
        return context.getPackageName();
    }
}
