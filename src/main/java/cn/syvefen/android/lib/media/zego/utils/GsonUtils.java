/*
 * Converts between Java objects and JSON text with Gson, and uses org.json to split JSON arrays
 * into elements. Each helper builds its own Gson or parser per call, so calls share no state.
 * Every method catches all exceptions: the object-returning methods then give null, and the two
 * list methods return whatever list they have built.
 */
package cn.syvefen.android.lib.media.zego.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Gson 工具
 */
public class GsonUtils {

    /**
     * 实体对象列表转成json
     */
    public static <T> String entityArrayToJson(List<T> list) {
        try {
            // A null list returns null rather than the text "null" that Gson itself would write.
            if (list == null) return null;
            Gson gson = new Gson();
            return gson.toJson(list);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 实体对象转成json
     */
    public static <T> String entityToJson(T object) {
        try {
            // Same null rule as the list version; any exception thrown while serializing also ends
            // in the null below.
            if (object == null) return null;
            Gson gson = new Gson();
            return gson.toJson(object);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 实体对象转成json（使用自定义的 GsonBuilder 配置）
     */
    public static <T> String entityToJsonExpose(T object) {
        try {
            if (object == null) return null;

            // Only fields marked with Gson's Expose annotation are written. Null fields appear as
            // explicit nulls, and the output is indented over several lines. Characters such as <
            // and & are left unescaped, and maps with non-string keys are written as arrays of
            // key/value pairs.
            GsonBuilder builder = new GsonBuilder();
            return builder
                    .disableHtmlEscaping()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .disableJdkUnsafe()
                    .excludeFieldsWithoutExposeAnnotation()
                    .enableComplexMapKeySerialization()
                    .create()
                    .toJson(object);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * json转成实体对象
     */

    public static <T> T jsonToEntity(String res, Class<T> cls) {
        try {
            // Only a null class is checked here; malformed JSON or a type mismatch throws inside
            // fromJson and ends in the null below.
            if (cls == null) return null;
            Gson gson = new Gson();
            return gson.fromJson(res, cls);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * json转成实体对象列表
     */
    public static <T> List<T> jsonToArrayEntity(String res, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        try {
            // The text is split with org.json and each element's toString is parsed again by Gson.
            // An element that cannot become cls is therefore added as a null entry, not dropped.
            JSONArray array = new JSONArray(res);
            for (int i = 0; i < array.length(); i++) {
                list.add(jsonToEntity(array.get(i).toString(), cls));
            }
        } catch (Exception e) {

        }
        // Input that org.json cannot read as an array gives an empty list; the result is never
        // null.
        return list;
    }

    /**
     * json转成字符串列表
     */
    public static List<String> jsonToStringArrayEntity(String res) {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray array = new JSONArray(res);
            for (int i = 0; i < array.length(); i++) {
                // Each element is added through its toString: a string element without quotes, a
                // number as its digits, and a nested object as compact JSON. For example
                // ["a",1,{"k":2}] gives a, 1 and {"k":2}.
                list.add(array.get(i).toString());
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * 把string 转成 map
     */
    public static HashMap<String, String> stringToMap(String res) {
        try {
            // Both null and the empty string return null before any parsing.
            if (TextUtils.isEmpty(res)) return null;
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap of
            // String to String. A root that is not an object, or a value Gson cannot read as a
            // String, throws and the method returns null.
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(res, type);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * 把string 转成 map 对象
     */
    public static HashMap<String, Object> stringToMapObj(String res) {
        try {
            if (TextUtils.isEmpty(res)) return null;
            // Scalar values are kept as strings; nested objects and arrays are kept as values.
            HashMap<String, Object> map = new HashMap<>();
            // The root must be a JSON object; an array or scalar root throws from getAsJsonObject
            // and the method returns null. For example {"id":7,"tags":["a"]} maps id to "7" and
            // tags to a list.
            for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(res).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : new Gson().fromJson(value, Object.class));
            }
            return map;
        } catch (Exception e) {
        }
        return null;
    }


    public static JsonObject stringToJson(String jsonString) {
        try {
            JsonParser parser = new JsonParser();
            // The cast throws if the parsed root is not a JsonObject, and that exception, like a parse
            // error, makes the method return null.
            return (JsonObject) parser.parse(jsonString);
        } catch (Exception e) {
        }
        return null;
    }
}
