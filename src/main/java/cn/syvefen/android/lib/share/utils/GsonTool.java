package cn.syvefen.android.lib.share.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonTool {
    private static final Gson GSON = new Gson();

    public static String entityToJson(Object entity) {
        return GSON.toJson(entity);
    }

    public static <T> T jsonToEntity(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> T jsonToEntity(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
