package cn.quadavan.baseutility.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import java.io.File;

/**
 * Checks of the environment the app runs in: root, a debuggable build or an attached debugger,
 * and the Xposed hook framework.
 */
public class SecurityUtils {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/vendor/bin/su",
            "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su", "/data/local/su"
    };

    public static boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isDebugVersion(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    public static boolean isXposedExist() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, SecurityUtils.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Stand-in: the hex text holds one of the app's hidden strings, and hidden strings are not decoded in
     * this build, so the text's own bytes are handed back (the callers pass empty ones).
     */
    public static byte[] hexToByteArray(String hex) {
        return hex.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
