/*
 * Finds the current process name by trying three sources in turn: Application.getProcessName on
 * Android P and later, then the process's /proc cmdline file, then the ActivityManager's list of
 * running processes matched by pid. The first non-empty name found is kept in a static field and
 * returned on later calls without asking again. A null or empty result is not kept, so the next
 * call tries every source again.
 */
package cn.quarolor.sa.common.kit.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.FileInputStream;

/** The SA kit's name of the current process (the main process carries the package name). */
public class SACommonProcessUtil {

    private static String processName;

    /** The current process's name, or null when no source knows it; the first answer is kept. */
    public static String getCurrentProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        }
        if (TextUtils.isEmpty(name)) {
            name = readCmdline();
        }
        if (TextUtils.isEmpty(name) && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info != null && info.pid == pid) {
                        name = info.processName;
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(name)) {
            processName = name;
        }
        return name;
    }

    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            // A name longer than 256 bytes is cut at the end of the buffer.
            byte[] buffer = new byte[256];
            int len = in.read(buffer);
            if (len > 0) {
                int end = 0;
                // cmdline holds the arguments separated by NUL bytes, so stopping at the first NUL
                // keeps only the process name, e.g. "app:push\0x" gives "app:push".
                while (end < len && buffer[end] != 0) {
                    end++;
                }
                return new String(buffer, 0, end).trim();
            }
        } catch (Exception ignored) {
        }
        return null;
    }
}
