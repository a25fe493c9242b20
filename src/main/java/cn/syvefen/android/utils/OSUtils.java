package cn.syvefen.android.utils;

/**
 * Vendor ROM checks of the push layer: which vendor push channel the device can use, judged by
 * its maker.
 */
public class OSUtils extends cn.syvefen.lib.basic.utils.OSUtils {

    public static boolean isSupportHonorPush() {
        return manufacturerIs("honor");
    }

    public static boolean isSupportOppoPush() {
        return isOppo();
    }

    public static boolean isSupportVivoPush() {
        return isVivo();
    }
}
