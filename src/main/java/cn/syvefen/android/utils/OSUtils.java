package cn.syvefen.android.utils;

import android.content.Context;

/**
 * Vendor ROM checks of the push layer: which vendor push channel the device can use, judged by
 * its maker
 * (the context is the caller's form; the maker alone decides).
 */
public class OSUtils extends cn.syvefen.lib.basic.utils.OSUtils {

    public static boolean isSupportHonorPush(Context context) {
        return manufacturerIs("honor");
    }

    public static boolean isSupportOppoPush(Context context) {
        return isOppo();
    }

    public static boolean isSupportVivoPush(Context context) {
        return isVivo();
    }
}
