/*
 * Tracks whether native libraries have been prepared from soDirPath; on the Google channel the
 * step is marked done without touching the environment, otherwise it is retried on each call until
 * SoFileUtils reports success.
 */
package cn.syvefen.media;

import android.content.Context;

import com.quarolor.hook.SoFileUtils;

/**
 * 非Google渠道需hook so文件,Google渠道不使用hook so.
 */

public class RingRenderEngine {

    private static boolean hasSoHooked = false;

    /**
     * Google渠道中不能使用hook so.
     */
    public static boolean isGoogle = false;

    public static String soDirPath;

    private static void checkEnvSetup(Context context) {
        if (isGoogle) {
            hasSoHooked = true;
            return;
        }

        if (!hasSoHooked) {
            hasSoHooked = SoFileUtils.updateEnvironmentWithOutCopy(context, soDirPath);
        }
    }

    public static void release() {}
}
