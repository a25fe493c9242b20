/*
 * Reads typed values from the parameter map that a JavaScript bridge call passes in. parseDouble,
 * parseInt and parseLong accept a string or a boxed number and return 0 when the value is missing,
 * null or cannot be parsed; parseBoolean returns false in those cases. The callback variants pass
 * a parsed value to a one-method interface. The variants that take an IDispatchCallBack send a
 * failed bridge result naming the key when a value cannot be read. parseObject copies map entries
 * into the public fields of a new instance, matching keys to field names.
 */
package cn.syvefen.android.h5.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.talnodor.jsbridge.IDispatchCallBack;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class ParamUtils {
    /**
     * A String is parsed case-insensitively, so "TRUE" gives true and "yes" gives false. A Boolean
     * is returned as it is. Any other type fails the cast and is caught, so the number 1 gives
     * false.
     */
    public static boolean parseBoolean(Map<String, Object> map, String str) {
        if (map == null || TextUtils.isEmpty(str) || !map.containsKey(str)) {
            return false;
        }
        try {
            Object obj = map.get(str);
            if (obj == null) {
                return false;
            }
            if (obj instanceof String) {
                return Boolean.parseBoolean((String) obj);
            }
            return ((Boolean) map.get(str)).booleanValue();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * If the key is absent, neither callback is called. The value must be a String that
     * Color.parseColor accepts, such as "#RRGGBB". A non-string value or a bad format sends a
     * failed bridge result whose message is the key followed by a fixed suffix.
     */
    public static void parseColor(Map<String, Object> map, String str, IDispatchCallBack iDispatchCallBack, ColorCallBack colorCallBack) {
        if (map == null || TextUtils.isEmpty(str) || !map.containsKey(str)) {
            return;
        }
        try {
            int parseColor = Color.parseColor((String) map.get(str));
            if (colorCallBack != null) {
                colorCallBack.onSuccess(parseColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (iDispatchCallBack != null) {
                iDispatchCallBack.onCallBack(BridgeUtils.getFailedJsCall(str + " 设置异常"));
            }
        }
    }

    /**
     * A null map throws inside the try block and gives 0. Example: "2.5" gives 2.5 and Integer 3
     * gives 3.0. Types not listed here, such as Boolean, fail the final cast and give 0.
     */
    public static double parseDouble(Map<String, Object> map, String str) {
        try {
            Object obj = map.get(str);
            if (obj == null) {
                return 0.0d;
            }
            if (obj instanceof String) {
                return Double.parseDouble((String) obj);
            }
            if (obj instanceof Integer) {
                return ((Integer) obj).doubleValue();
            }
            if (obj instanceof Long) {
                return ((Long) obj).doubleValue();
            }
            if (obj instanceof Float) {
                return ((Float) obj).doubleValue();
            }
            return ((Double) obj).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0d;
        }
    }

    /**
     * Unlike parseColor, a missing key or a null value also sends a failed bridge result. A null
     * map or an empty key does nothing at all. A Double value is narrowed to float.
     */
    public static void parseFloat(Map<String, Object> map, String str, IDispatchCallBack iDispatchCallBack, FloatCallBack floatCallBack) {
        if (map != null && !TextUtils.isEmpty(str)) {
            try {
                Object obj = map.get(str);
                if (obj != null) {
                    float floatValue = obj instanceof String ? Float.parseFloat((String) obj) : obj instanceof Integer ? ((Integer) obj).floatValue() : obj instanceof Long ? ((Long) obj).floatValue() : obj instanceof Double ? ((Double) obj).floatValue() : ((Float) obj).floatValue();
                    if (floatCallBack != null) {
                        floatCallBack.onSuccess(floatValue);
                    }
                } else if (iDispatchCallBack != null) {
                    iDispatchCallBack.onCallBack(BridgeUtils.getFailedJsCall(str + " 设置异常"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (iDispatchCallBack != null) {
                    iDispatchCallBack.onCallBack(BridgeUtils.getFailedJsCall(str + " 设置异常"));
                }
            }
        }
    }

    /**
     * Floats and doubles are truncated toward zero, so Double 3.9 gives 3. The string "3.7" fails
     * to parse and gives 0. A Long keeps only its low 32 bits, so 4294967297 gives 1.
     */
    public static int parseInt(Map<String, Object> map, String str) {
        try {
            Object obj = map.get(str);
            if (obj == null) {
                return 0;
            }
            if (obj instanceof String) {
                return Integer.parseInt((String) obj);
            }
            if (obj instanceof Float) {
                return ((Float) obj).intValue();
            }
            if (obj instanceof Double) {
                return ((Double) obj).intValue();
            }
            if (obj instanceof Long) {
                return ((Long) obj).intValue();
            }
            return ((Integer) obj).intValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A string must be a whole number, so "12" gives 12 but "1.5" gives 0. Floats and doubles are
     * truncated toward zero.
     */
    public static long parseLong(Map<String, Object> map, String str) {
        try {
            Object obj = map.get(str);
            if (obj == null) {
                return 0L;
            }
            if (obj instanceof String) {
                return Long.parseLong((String) obj);
            }
            if (obj instanceof Float) {
                return ((Float) obj).longValue();
            }
            if (obj instanceof Double) {
                return ((Double) obj).longValue();
            }
            if (obj instanceof Integer) {
                return ((Integer) obj).longValue();
            }
            return ((Long) obj).longValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * cls needs a public no-argument constructor. getFields returns public fields, including
     * inherited ones. Each non-static, non-final field is set from the map entry of the same name,
     * and a missing key sets it to null. A null written to a primitive field, a type mismatch, or
     * a null map throws and is caught, and the method returns null instead of a partly filled
     * object.
     */
    public static <T> T parseObject(Map<String, Object> map, Class<T> cls) {
        try {
            T newInstance = cls.newInstance();
            for (Field field : newInstance.getClass().getFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    field.setAccessible(true);
                    field.set(newInstance, map.get(field.getName()));
                }
            }
            return newInstance;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * If the key is absent, neither callback is called. A key that is present with a null value
     * passes the string "null" to the callback.
     */
    public static void parseString(Map<String, Object> map, String str, IDispatchCallBack iDispatchCallBack, StringCallBack stringCallBack) {
        if (map == null || TextUtils.isEmpty(str) || !map.containsKey(str)) {
            return;
        }
        try {
            String valueOf = String.valueOf(map.get(str));
            if (stringCallBack != null) {
                stringCallBack.onSuccess(valueOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (iDispatchCallBack != null) {
                iDispatchCallBack.onCallBack(BridgeUtils.getFailedJsCall(str + " 设置异常"));
            }
        }
    }

    /**
     * The result array has the same length and order as the keys, and an absent key gives "". A
     * non-String value fails the cast and falls back to String.valueOf. A present key with a null
     * value casts without error and stays null. Example: {"a":"x","b":5} with keys [a,b,c] gives
     * ["x","5",""]. The callback runs once unless the map or the key array is null or empty.
     */
    public static void parseStrings(Map<String, Object> map, String[] strArr, IDispatchCallBack iDispatchCallBack, StringsCallBack stringsCallBack) {
        if (map == null || strArr == null || strArr.length == 0) {
            return;
        }
        String[] values = new String[strArr.length];
        for (int i = 0; i < strArr.length; i++) {
            if (map.containsKey(strArr[i])) {
                try {
                    values[i] = (String) map.get(strArr[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        values[i] = String.valueOf(map.get(strArr[i]));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        if (iDispatchCallBack != null) {
                            iDispatchCallBack.onCallBack(BridgeUtils.getFailedJsCall(strArr[i] + " 设置异常"));
                        }
                        values[i] = "";
                    }
                }
            } else {
                values[i] = "";
            }
        }
        if (stringsCallBack != null) {
            stringsCallBack.onSuccess(values);
        }
    }

    /**
     * Same parsing as the four-argument parseColor, but a failure is only logged and nothing is
     * sent to the bridge.
     */
    public static void parseColor(Map<String, Object> map, String str, ColorCallBack colorCallBack) {
        if (map == null || TextUtils.isEmpty(str) || !map.containsKey(str)) {
            return;
        }
        try {
            int parseColor = Color.parseColor((String) map.get(str));
            if (colorCallBack != null) {
                colorCallBack.onSuccess(parseColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each callback receives one parsed value and is called only when parsing succeeds.
     */
    public interface FloatCallBack {
        void onSuccess(float value);
    }

    public interface StringCallBack {
        void onSuccess(String str);
    }

    public interface StringsCallBack {
        void onSuccess(String[] strArr);
    }

    public interface ColorCallBack {
        void onSuccess(int color);
    }

    /**
     * Returns "" for a missing key, but the string "null" for a key that is present with a null
     * value.
     */
    public static String parseString(Map<String, Object> map, String str) {
        String value = "";
        if (map == null || TextUtils.isEmpty(str) || !map.containsKey(str)) {
            return "";
        }
        try {
            value = String.valueOf(map.get(str));
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Same as the four-argument parseString, but failures are only logged and nothing is sent to
     * the bridge.
     */
    public static void parseString(Map<String, Object> map, String str, StringCallBack stringCallBack) {
        if (map == null || TextUtils.isEmpty(str) || !map.containsKey(str)) {
            return;
        }
        try {
            String valueOf = String.valueOf(map.get(str));
            if (stringCallBack != null) {
                stringCallBack.onSuccess(valueOf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
