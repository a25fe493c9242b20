package cn.syvefen.android.miniprogram.utils;

import com.google.gson.Gson;

public class GsonTool {
    private static final Gson GSON = new Gson();

    public static String entityToJson(Object entity) {
        return GSON.toJson(entity);
    }
}
