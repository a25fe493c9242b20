/*
 * Converts between objects, lists, maps and JSON text using Gson and org.json. Every method
 * catches all exceptions and reports failure only through its return value: null, or an empty
 * list. For the array readers, a null element stands for an item that failed to parse.
 */
package cn.syvefen.imlib.utils;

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

public class GsonUtils {

    public static <T> String entityArrayToJson(List<T> T) {
        if (T == null) return null;
        try {
            // A null list returns null rather than the text "null".
            return new Gson().toJson(T);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类对象转json对象
     */
    public static <T> String entityToJson(T T) {
        if (T == null) return null;
        try {
            return new Gson().toJson(T);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 类对象转json对象
     */
    public static <T> String entityToJsonExpose(T T) {
        if (T == null) return null;
        try {
              // Only fields annotated with @Expose are written. Null fields appear as explicit
              // nulls, the output is indented, characters such as < and = are left unescaped, and
              // maps with complex keys are written as arrays of key-value pairs.
              return new GsonBuilder()
                .disableHtmlEscaping()
                .serializeNulls()
                .setPrettyPrinting()
                .excludeFieldsWithoutExposeAnnotation()
                .enableComplexMapKeySerialization()
                .create().toJson(T);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json转换为类数组
     *
     * @param json json字符串
     * @param T    类泛型
     */
    public static <T> List<T> jsonToArrayEntity(String json, Class<T> T) {
        List<T> objects = new ArrayList<>();
        try {
            // Malformed or null array text makes this constructor throw, which leaves the list
            // empty. Each element is then parsed separately, so one bad element becomes a null
            // entry instead of failing the whole list.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.get(i).toString();
                objects.add(jsonToEntity(item, T));
            }
        } catch (Exception e) {
        }
        return objects;
    }

    /**
     * json字符串转类对象
     */
    public static <T> T jsonToEntity(String json, Class<T> T) {
        // Only a null class is checked here. Null or empty json goes to Gson, which returns null
        // for both.
        if (T == null) return null;
        try {
            return new Gson().fromJson(json, T);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * json转换为string数组
     *
     * @param json json字符串
     */
    public static List<String> jsonToStringArrayEntity(String json) {
        List<String> objects = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // String elements come out without quotes, and numbers and nested values as their
                // JSON text. For example, ["a", 1, {"k":2}] gives a, 1 and {"k":2}.
                String item = jsonArray.get(i).toString();
                objects.add(item);
            }
        } catch (Exception e) {
        }
        return objects;
    }

    /**
     * string类型转换为json类型
     */
    public static JsonObject stringToJson(String string) {
        try {
            JsonParser parser = new JsonParser();
            // The cast fails for JSON that is not of type JsonObject, and that failure returns null.
            return (JsonObject) parser.parse(string);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * string 转换 map<String, String>
     */
    public static HashMap<String, String> stringToMap(String string) {
        try {
            // Null or empty text returns null before any parsing.
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            // A value that is a nested object or array makes Gson throw here, so the whole call
            // returns null.
            return new Gson().fromJson(string, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * string 转换 map<String, String>
     */
    public static HashMap<String, Object> stringToMapObj(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            // Scalar values are kept as strings; nested objects and arrays are kept as values.
            JsonObject json = new JsonParser().parse(string).getAsJsonObject();
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                JsonElement value = entry.getValue();
                // For example, {"a":1,"b":{"c":2}} maps "a" to "1" and "b" to a map holding c =
                // 2.0, because Gson reads untyped numbers as Double.
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : new Gson().fromJson(value, Object.class));
            }
            return map;
        } catch (Exception e) {
            return null;
        }
    }
}
