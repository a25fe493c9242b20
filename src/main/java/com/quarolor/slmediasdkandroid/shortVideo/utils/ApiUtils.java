/*
 * Strict comparisons of Build.VERSION.SDK_INT with a level; a device exactly at that level makes
 * both return false.
 */
package com.quarolor.slmediasdkandroid.shortVideo.utils;

import android.os.Build;

/**
 * Comparisons of the device's API level.
 */
public class ApiUtils {

    public static boolean sdkLessThan(int level) {
        return Build.VERSION.SDK_INT < level;
    }

    public static boolean sdkGreatThan(int level) {
        return Build.VERSION.SDK_INT > level;
    }
}
