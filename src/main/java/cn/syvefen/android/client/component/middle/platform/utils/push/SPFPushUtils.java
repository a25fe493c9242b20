/*
 * Persists a list of ImageRecognizeTag as Gson JSON under the "json" key of a private
 * SharedPreferences file. The file name ends with DataCenter.getUserIdEcpt(), so each value of
 * that id gets its own file, and reads and writes only see each other under the same id.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.client.component.middle.platform.model.api.post.ImageRecognizeTag;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SPFPushUtils {
    public static List<ImageRecognizeTag> getImageTags() {
        String json = MartianApp.getInstance()
                .getSharedPreferences("img_recognize_tag_" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE)
                .getString("json", null);
        // Returns null when nothing was ever stored. It also returns null after an empty list was
        // saved, because Gson turns the stored "" into null.
        if (json == null) return null;
        return new Gson().fromJson(json, new TypeToken<List<ImageRecognizeTag>>() {
        }.getType());
    }

    public static void putImageTags(List<ImageRecognizeTag> tags) {
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences("img_recognize_tag_" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        String json = "";
        // Null or empty lists are written as "" rather than "[]". apply() writes to disk
        // asynchronously, but the next getImageTags sees the new value at once.
        if (!ListUtils.isEmpty(tags)) {
            json = new Gson().toJson(tags, new TypeToken<List<ImageRecognizeTag>>() {
            }.getType());
        }
        sp.edit().putString("json", json).apply();
    }
}
