/*
 * A reflection helper that looks up a field declared directly on a class, not inherited,
 * optionally forces it accessible, and returns null rather than throwing.
 */
package cn.syvefen.android.component.music.dialog;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

public class FieldUtils {
    public static Field getDeclaredField(Class<?> clazz, String fieldName, boolean forceAccess) {
        if (clazz == null || TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            // Any non-public or synthetic field counts as inaccessible, so without forceAccess
            // such a field yields null.
            if (!isAccessible(field)) {
                if (forceAccess) {
                    field.setAccessible(true);
                } else {
                    return null;
                }
            }
            return field;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isAccessible(Member member) {
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }
}
