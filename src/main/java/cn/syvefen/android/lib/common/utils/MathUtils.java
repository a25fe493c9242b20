/*
 * Unboxes an Integer or Float, mapping null to 0.
 */
package cn.syvefen.android.lib.common.utils;

public class MathUtils {

    public static int to(Integer data){
        return data == null ? 0: data;
    }

    public static float to(Float data){
        return data == null ? 0: data;
    }
}
