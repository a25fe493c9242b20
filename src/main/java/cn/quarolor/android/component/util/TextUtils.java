/*
 * Null-safe emptiness check: true for null or zero-length text.
 */
package cn.quarolor.android.component.util;

/**
 * RingKhala TextUtils.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
