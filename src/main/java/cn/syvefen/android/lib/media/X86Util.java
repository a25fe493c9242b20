package cn.syvefen.android.lib.media;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reports whether the device's CPU ABI system property contains "x86", reading that property by
 * reflection.
 */
public class X86Util {


    /**
     * 根据abi判断是否x86
     *
     * @param context
     * @return
     */
    public static boolean isX86(Context context) {
        boolean result = false;
        try {
            // android.os.SystemProperties is hidden from the public SDK, so it is loaded and
            // called reflectively; any failure prints the trace and leaves the result false.
            Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            Object invoke = get.invoke(c, "ro.product.cpu.abi");
            if (invoke != null) { //返回值可能为null
                String str = (String) invoke;
                // This is a substring test, so an ABI of x86_64 also returns true.
                if (str.contains("x86")) {
                    result = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
