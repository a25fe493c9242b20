/*
 * Converts between objects and JSON text through one shared Gson instance. Every method catches
 * its own exceptions, so callers check for null or an empty collection instead of catching. The
 * two list readers parse the outer array with org.json's JSONArray and handle each element on its
 * own. The set reader has Gson build a HashSet directly from a type token.
 */
package cn.syvefen.android.lib.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gson conversions between entities and json text. Failures give null (or an empty collection
 * for the list and set readers), never an exception.
 */
public class GsonTool {

    /**
     * One instance serves every method; Gson keeps no state between conversions, so reusing it is
     * enough.
     */
    private static final Gson GSON = new Gson();

    public static String entityToJson(Object entity) {
        // Returning early keeps a null entity as null; Gson would otherwise turn null into the
        // text "null".
        if (entity == null) return null;
        try {
            return GSON.toJson(entity);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String entityArrayToJson(Object entityList) {
        if (entityList == null) return null;
        try {
            return GSON.toJson(entityList);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String entitySetToJson(Set<String> entitySet) {
        if (entitySet == null) return null;
        try {
            return GSON.toJson(entitySet);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static <T> T jsonToEntity(String json, Class<T> tClass) {
        // Without a class there is nothing to read into. A null json string also comes back as
        // null from Gson.
        if (tClass == null) return null;
        try {
            return GSON.fromJson(json, tClass);
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Each element of the json array read as tClass; a bad input gives the elements read so far. */
    public static <T> List<T> jsonToArrayEntity(String json, Class<T> tClass) {
        ArrayList<T> arrayList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each element is re-serialized and read on its own. A bad element becomes a null
                // in the list, because jsonToEntity swallows its error, and the loop keeps going.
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
                // String elements come out without quotes and other elements as their JSON text,
                // so ["a",1] gives "a" and "1".
                arrayList.add(array.get(i).toString());
            }
        } catch (Exception ignored) {
        }
        return arrayList;
    }

    public static Set<String> jsonToStringSetEntity(String json) {
        try {
            Type type = new TypeToken<HashSet<String>>() {
            }.getType();
            Set<String> set = GSON.fromJson(json, type);
            // Gson gives null for null or empty input, so that case falls through to the empty set
            // below.
            if (set != null) return set;
        } catch (Exception ignored) {
        }
        return new HashSet<>();
    }
}
