/*
 * Caches in a static field whether the process name matches the package name, and offers UTF-8 URL
 * encoding.
 */
package cn.quarolor.sa.common.kit.utils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SACommonAppUtils {
    /**
     * 存储当前是否是主进程
     * -1表示未做判断 0表示不是主进程 1表示是主进程
     */
    public static final int MAIN_PROCESS = 1;
    public static final int NOT_MAIN_PROCESS = 0;
    public static final int UNKNOWN = -1;
    private static int sIsMainProcess = UNKNOWN;

    /**
     * 这里判断之后可以缓存一下，保证get数据的时候不会判断
     * 先判断是否可用，如果可用直接返回
     * 如果不可用，判断当前进程名是否和包名一致，如果一致，则标记
     * 返回
     */
    public static boolean isMainProcess(Context context) {
        // After the first call the stored answer is reused and the process-name lookup is skipped.
        if (sIsMainProcess != UNKNOWN) {
            return sIsMainProcess == MAIN_PROCESS;
        }
        if (context.getPackageName().equals(SACommonProcessUtil.getCurrentProcessName(context))) {
            sIsMainProcess = MAIN_PROCESS;
            return true;
        } else {
            sIsMainProcess = NOT_MAIN_PROCESS;
            return false;
        }
    }

    public static String urlEncode(String str) {
        try {
            // Spaces become plus signs and reserved characters become percent escapes, so "a b&c"
            // gives "a+b%26c"; if the charset is refused, the input comes back unchanged.
            str = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return str;
    }

}
