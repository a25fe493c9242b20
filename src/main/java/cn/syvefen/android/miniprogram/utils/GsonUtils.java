/*
 * Converts between Java objects and JSON text with Gson and never throws: every method catches any
 * exception and returns null, or an empty or partial list. Each call builds a fresh Gson.
 * entityToJsonExpose uses a builder that writes only @Expose fields, writes null fields,
 * pretty-prints and leaves HTML characters unescaped. The list parsers split an array with
 * org.json's JSONArray and feed each element's text back through jsonToEntity. stringToMapObj
 * walks a parsed object and keeps its scalar values as strings.
 */
package cn.syvefen.android.miniprogram.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * @description GsonUtils 转化类
 */
public class GsonUtils {

    /**
     * 实体到json
     *
     * @param entity 输入数据
     * @return json串
     */
    public static <T> String entityToJson(T entity) {
        if (null == entity) return null;
        try {
            return new Gson().toJson(entity);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 实体到json
     *
     * @param entity 输入数据
     */
    public static <T> String entityToJsonExpose(T entity) {
        if (null == entity) return null;
        try {
            // Fields without @Expose are skipped, so an entity with no annotated fields serializes
            // to an empty object.
            return new GsonBuilder().disableHtmlEscaping().serializeNulls().setPrettyPrinting().disableJdkUnsafe()
                    .excludeFieldsWithoutExposeAnnotation().enableComplexMapKeySerialization().create().toJson(entity);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * 实体数组json转化
     *
     * @param entityList 实体集合
     * @return json字符串
     */
    public static <T> String entityArrayToJson(List<T> entityList) {
        if (entityList == null) return null;
        try {
            return new Gson().toJson(entityList);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * json到实体
     *
     * @param json   json字符串
     * @param tClass class
     * @return 实体
     */
    public static <T> T jsonToEntity(String json, Class<T> tClass) {
        // Only a null class is rejected up front; malformed JSON or a type mismatch is swallowed
        // and also yields null.
        if (tClass == null) return null;
        try {
            return new Gson().fromJson(json, tClass);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * json到实体集合
     *
     * @param json   json字符串
     * @param tClass class
     * @return 实体集合
     */
    public static <T> List<T> jsonToArrayEntity(String json, Class<T> tClass) {
        // Elements added before a failure stay, so malformed input gives a partial or empty list
        // instead of null. An element that fails to convert is added as null, because jsonToEntity
        // returns null for it.
        ArrayList<T> arrayList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                arrayList.add(jsonToEntity(array.get(i).toString(), tClass));
            }
        } catch (Exception ignored) {
        }
        return arrayList;
    }

    public static List<String> jsonToStringArrayEntity(String json) {
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each element is stringified as it stands, e.g. [1,"a"] gives "1" and "a", and a
                // nested object gives its JSON text.
                arrayList.add(array.get(i).toString());
            }
        } catch (Exception ignored) {
        }
        return arrayList;
    }

    /**
     * json转化工具分析类
     *
     * @param json json 字符串
     * @return JsonObject
     */
    public static JsonObject stringToJson(String json) {
        try {
            // A root that is not an object, such as an array, makes the cast fail, and the caught
            // exception turns into a null return.
            return (JsonObject) new JsonParser().parse(json);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * json转化为map
     *
     * @param json json串
     * @return map
     */
    public static HashMap<String, String> stringToMap(String json) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            // The anonymous TypeToken captures the generic type so Gson builds a HashMap<String,
            // String>; a nested object value cannot be read as a string and ends in null.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            return (HashMap<String, String>) new Gson().fromJson(json, type);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static HashMap<String, Object> stringToMapObj(String json) {
        try {
            if (TextUtils.isEmpty(json)) return null;
            // Scalar values are kept as strings; nested objects and arrays are kept as values.
            HashMap<String, Object> map = new HashMap<>();
            // A root that is not an object makes getAsJsonObject throw, which returns null; e.g.
            // {"a":1,"b":{"c":2}} maps a to "1" and b to a map built by Gson.
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(json).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : new Gson().fromJson(value, Object.class));
            }
            return map;
        } catch (Exception ignored) {
        }
        return null;
    }

}
