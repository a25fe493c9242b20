/*
 * Reads public static constants from the generated BuildConfig class by name through reflection.
 * getBoolean, getInt and getString all call getObjectByName, which gets the raw value from
 * reflectObject and returns it only when its class matches the requested type, else a default. The
 * static fields below are separate mutable holders that these getters never touch.
 */
package cn.syvefen.android.client.component.middle.platform;

import java.lang.reflect.Field;

import cn.brarilio.android.BuildConfig;

public class AppBuildConfig {
    public static boolean SUPER_PROD = false;
    public static boolean DEBUG = false;
    public static String FLAVOR;
    public static String BUILD_TYPE;
    public static String APP_ID;
    public static int VERSION_CODE;
    public static String VERSION_NAME;
    public static String BUILDTIME;
    public static String APP_NAME;
    public static String APPLICATION_ID;
    public static int APP_TYPE;
    public static int APP_SUB_TYPE;
    public static String BUILD_NUMBER;
    public static boolean HAS_ARM64 = false;
    public static boolean HUAWEI_GRAY = false;

    public static boolean getBoolean(String filed) {
        return getObjectByName(filed, Boolean.class, false);
    }

    public static int getInt(String filed) {
        return getObjectByName(filed, Integer.class, 0);
    }

    private static <T> T getObjectByName(String name, Class<T> fileType, T defaultValue) throws RuntimeException {
        Object object = reflectObject(name);
        if (object == null) {
            return defaultValue;
        }

        // Boolean, Integer and String are final classes, so this passes only on an exact class
        // match. Primitive fields come back boxed, so an int field read through getInt passes,
        // while a long field yields 0.
        if (object.getClass().isAssignableFrom(fileType)) {
            return (T) object;
        }

        return defaultValue;
    }

    public static String getString(String filed) {
        return getObjectByName(filed, String.class, "");
    }

    private static Object reflectObject(String filed) {
        try {
            Class clazz = BuildConfig.class;
            // getField finds only public fields. A missing name is printed and gives null, so the
            // caller returns its default: getString on an absent name returns "".
            Field field = clazz.getField(filed);
            return field.get(null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }
}
