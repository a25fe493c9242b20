/*
 * Converts objects to and from JSON with one shared Gson instance.
 */
package cn.syvefen.lib.basic.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;

/**
 * @Classname JsonUtils
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * 对象转json
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * json转对象，解析失败返回 null
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            Object object = GSON.fromJson(json, classOfT);
            // Wrapping lets a primitive class cast: for int.class the result is cast with
            // Integer.class. Malformed JSON returns null.
            return Primitives.wrap(classOfT).cast(object);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

}
