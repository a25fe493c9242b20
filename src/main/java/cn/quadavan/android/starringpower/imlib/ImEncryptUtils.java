/*
 * Declares static native routines whose bodies live in the starringpower library. The static block
 * loads that library when the class is initialized, so if it is missing the class fails to
 * initialize before any call runs.
 */
package cn.quadavan.android.starringpower.imlib;

import android.content.Context;

/**
 * IM 加密与签名相关的本地方法
 */
public class ImEncryptUtils {
    private static final String DES_ALGORITHM = "DES";

    static {
        System.loadLibrary("starringpower");
    }

    public static native String genImSign(Context context, byte[] die, long userId);

    public static native String getUserIdKey(Context context);

    public static native String decryptByDes(Context context, String str);

    public static native String decryptByDefDes(String str);

    public static native byte[] encryptByDes(Context context, String str);

    public static native byte[] encryptByDefDes(String str);
}
