/*
 * Declares methods implemented in the "native-lib" JNI library, which the static block loads once
 * when the class is first used. All behaviour lives in native code.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;

import java.lang.reflect.Method;

public class NativeUtil {

    static {
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which
        // makes class initialization fail.
        System.loadLibrary("native-lib");
    }

    public native static byte isValid(Context context);

    public native static String getBoot();

    public native static String getKeyWordKey(Context context);

    public native static String getUpdate();

    public native static String getSensitiveKey(Context context);

    public native static String nativeAppJson(Context context);

    public native static Method resolveMethod(String declaredClass, String methodName, String sigRef, boolean isVirts);
    public native static void log(String content);

    public native static byte gotHookMiuiEgl();
}
