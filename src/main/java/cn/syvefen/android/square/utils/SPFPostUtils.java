/*
 * Saves and loads a list of RequestComment as JSON under the key "fail_comment" in a private
 * SharedPreferences file of the same name, using Gson with a list type token in both directions.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SPFPostUtils {
    /**
     * Returns null when nothing has been stored, since Gson maps a null JSON string to null.
     */
    public static List<RequestComment> getFailComments() {
        SharedPreferences spf = MartianApp.getInstance().getSharedPreferences("fail_comment", Context.MODE_PRIVATE);
        String json = spf.getString("fail_comment", null);
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<List<RequestComment>>() {
        }.getType());
    }

    public static void putFailComments(List<RequestComment> comments) {
        // A null list is ignored, so it cannot clear the stored value; an empty list is stored as
        // an empty JSON array, and apply() writes asynchronously.
        if (comments == null) return;
        SharedPreferences spf = MartianApp.getInstance().getSharedPreferences("fail_comment", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = gson.toJson(comments, new TypeToken<List<RequestComment>>() {
        }.getType());
        spf.edit().putString("fail_comment", json).apply();
    }
}
