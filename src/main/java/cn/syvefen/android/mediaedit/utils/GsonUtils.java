/*
 * Static passthroughs: each method hands its arguments unchanged to the library GsonUtils method
 * of the same name and returns that method's result. Null or malformed JSON therefore behaves
 * exactly as it does in that library.
 */
package cn.syvefen.android.mediaedit.utils;

import java.util.HashMap;
import java.util.List;

/**
 * JSON conversion for the media editor; the work is done by
 * {@link cn.syvefen.android.lib.media.zego.utils.GsonUtils}.
 */
public class GsonUtils {

    public static <T> String entityArrayToJson(List<T> list) {
        return cn.syvefen.android.lib.media.zego.utils.GsonUtils.entityArrayToJson(list);
    }

    public static <T> String entityToJson(T object) {
        return cn.syvefen.android.lib.media.zego.utils.GsonUtils.entityToJson(object);
    }

    /**
     * cls chooses the class that is built from the JSON.
     */
    public static <T> T jsonToEntity(String json, Class<T> cls) {
        return cn.syvefen.android.lib.media.zego.utils.GsonUtils.jsonToEntity(json, cls);
    }

    public static <T> List<T> jsonToArrayEntity(String json, Class<T> cls) {
        return cn.syvefen.android.lib.media.zego.utils.GsonUtils.jsonToArrayEntity(json, cls);
    }

    public static HashMap<String, String> stringToMap(String json) {
        return cn.syvefen.android.lib.media.zego.utils.GsonUtils.stringToMap(json);
    }
}
