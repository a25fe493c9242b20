/*
 * Reads typed values from a Map<String, Object> by key, returning fallbacks instead of throwing.
 * Scalar readers accept the target type, another boxed number, or a String to parse, and give
 * false, 0 or an empty string when the key is missing or the value can't be converted. Callback
 * variants call onSuccess only when a value was read, and parseObject copies map entries into an
 * object's public fields by name through reflection.
 */
package cn.syvefen.lib.basic.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class ParamUtils {

    /**
     * parseColor and parseString call their callback only after a value was read; missing keys and
     * failed conversions skip it.
     */
    public interface ColorCallBack {
        void onSuccess(int color);
    }

    public interface StringsCallBack {
        void onSuccess(String[] strs);
    }

    public interface StringCallBack {
        void onSuccess(String str);
    }

    public interface FloatCallBack {
        void onSuccess(float f);
    }

    /**
     * Boolean
     */
    public static boolean parseBoolean(final Map<String, Object> data, final String keyName) {
        // A null map, an empty key or an absent key all give false, as does a null value.
        if (data == null || TextUtils.isEmpty(keyName) || !data.containsKey(keyName)) {
            return false;
        }
        try {
            Object flag = data.get((keyName));
            if (flag == null) {
                return false;
            }
            if (flag instanceof String) {
                // Strings parse ignoring case, so "TRUE" gives true and "yes" gives false; a
                // non-Boolean object such as Integer 1 fails the cast, and the catch returns
                // false.
                return Boolean.parseBoolean((String) flag);
            } else {
                return (Boolean) data.get(keyName);
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 带回调的颜色解析
     */
    public static void parseColor(final Map<String, Object> data, final String keyName, final ColorCallBack callBack) {
        if (data == null || TextUtils.isEmpty(keyName) || !data.containsKey(keyName)) {
            return;
        }
        try {
            // The value must be a String that Color.parseColor accepts, e.g. "#FF0000"; anything
            // else throws, is logged, and the callback isn't called.
            int color = Color.parseColor((String) data.get(keyName));
            if (callBack != null) {
                callBack.onSuccess(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double
     */
    public static double parseDouble(final Map<String, Object> data, final String keyName) {
        // There is no up-front check here, so a null map throws inside the try and yields 0.0, the
        // same result as a missing key.
        try {
            Object temp = data.get(keyName);
            if (temp == null) {
                return 0.0;
            }
            // Example: "3.5" gives 3.5 and Integer 7 gives 7.0; unparseable strings or other types
            // such as Boolean end in the catch with 0.0.
            if (temp instanceof String) {
                return Double.parseDouble((String) temp);
            } else if (temp instanceof Integer) {
                return (double) (int) temp;
            } else if (temp instanceof Long) {
                return (double) (long) temp;
            } else if (temp instanceof Float) {
                return (double) (float) temp;
            } else {
                return (Double) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * Float
     */
    public static float parseFloat(final Map<String, Object> data, final String keyName) {
        try {
            Object temp = data.get(keyName);
            if (temp == null) {
                return 0;
            }
            if (temp instanceof String) {
                return Float.parseFloat((String) temp);
            } else if (temp instanceof Integer) {
                return (float) (int) temp;
            } else if (temp instanceof Long) {
                return (float) (long) temp;
            } else if (temp instanceof Double) {
                return (float) (double) temp;
            } else {
                return (Float) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Integer
     */
    public static int parseInt(final Map<String, Object> data, final String keyName) {
        try {
            Object temp = data.get(keyName);
            if (temp == null) {
                return 0;
            }
            if (temp instanceof String) {
                return Integer.parseInt((String) temp);
            } else if (temp instanceof Float) {
                // Floating values are truncated toward zero (2.9 gives 2, -2.9 gives -2), and a
                // Long keeps only its low 32 bits, so 4294967297L gives 1. A string like "2.5"
                // fails Integer.parseInt and returns 0.
                return (int) (float) temp;
            } else if (temp instanceof Double) {
                return (int) (double) temp;
            } else if (temp instanceof Long) {
                return (int) (long) temp;
            } else {
                return (Integer) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Long
     */
    public static long parseLong(final Map<String, Object> data, final String keyName) {
        try {
            Object temp = data.get(keyName);
            if (temp == null) {
                return 0;
            }
            if (temp instanceof String) {
                return Long.parseLong((String) temp);
            } else if (temp instanceof Float) {
                // Floating values truncate toward zero; as with parseInt, a decimal string like
                // "2.5" fails to parse and returns 0.
                return (long) (float) temp;
            } else if (temp instanceof Double) {
                return (long) (double) temp;
            } else if (temp instanceof Integer) {
                return (long) (int) temp;
            } else {
                return (Long) temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object
     * （利用反射把 map 的值写入对象的公有字段）
     */
    public static <T> T parseObject(final Map<String, Object> data, Class<T> classz) {
        try {
            // Needs an accessible no-argument constructor; getFields covers public fields,
            // inherited ones included.
            T beanObject = classz.newInstance();
            Field[] beanClazz = beanObject.getClass().getFields();
            for (Field field : beanClazz) {
                int mod = field.getModifiers();
                // 过滤静态、final类型
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                field.setAccessible(true);
                // Each remaining public field receives the map value for its name, or null when
                // the key is absent. A type mismatch, or null for a primitive field, throws, and
                // the whole call then returns null.
                field.set(beanObject, data.get(field.getName()));
            }
            return beanObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 默认为空字符串""
     */
    public static String parseString(final Map<String, Object> data, final String keyName) {
        String value = "";
        if (data == null || TextUtils.isEmpty(keyName) || !data.containsKey(keyName)) {
            return value;
        }
        try {
            // A present key with a null value becomes the string "null", not the empty default.
            value = String.valueOf(data.get(keyName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static void parseString(final Map<String, Object> data, final String keyName, final StringCallBack callBack) {
        if (data == null || TextUtils.isEmpty(keyName) || !data.containsKey(keyName)) {
            return;
        }
        try {
            // Same conversion as parseString above, so a null value reaches the callback as
            // "null".
            String temp = String.valueOf(data.get(keyName));
            if (callBack != null) {
                callBack.onSuccess(temp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
