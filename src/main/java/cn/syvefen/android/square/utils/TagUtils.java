/*
 * Converts between tag-name strings and SearchTag objects, and keeps a per-user tag search
 * history. The history is a JSON list stored by Gson under the key "json" in a SharedPreferences
 * file named from the current user's encrypted id. Each call looks up the user id again, so a user
 * switch moves to a different file.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.square.bean.tag.SearchTag;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ListUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TagUtils {

    /**
     * Returns a new list holding the same string references. A null argument throws.
     */
    public static List<String> copyTag2String(List<String> list) {
        List<String> listNew = new ArrayList<>();
        for (String it : list) {
            listNew.add(it);
        }
        return listNew;
    }

    /**
     * Keeps only each tag's name, in the same order.
     */
    public static List<String> revertSearchTag2String(List<SearchTag> list) {
        List<String> listNew = new ArrayList<>();
        for (SearchTag it : list) {
            listNew.add(it.name);
        }
        return listNew;
    }

    /**
     * Each string becomes a SearchTag with an empty second field.
     */
    public static List<SearchTag> revertString2SearchTag(List<String> list) {
        List<SearchTag> listNew = new ArrayList<>();
        for (String it : list) {
            listNew.add(new SearchTag(it, ""));
        }
        return listNew;
    }

    /**
     * Clears the whole file, including the "json" entry.
     */
    public static void clearHistoryTagMsg() {
        SharedPreferences shared = MartianApp.getInstance().getSharedPreferences("history_tag_msg_a" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        shared.edit().clear().apply();
    }

    /**
     * Reads the list, clears storage, then writes it back without the first tag matching the name.
     * If no history exists it returns without touching storage. Removing inside the loop is
     * fine only because it breaks right away.
     */
    public static void deleteHistoryTagMsg(String disPlayName) {
        List<SearchTag> list = getHistoryTagMsg();
        if (list == null) {
            return;
        }
        // A matching tag not found still rewrites the same list after this clear.
        clearHistoryTagMsg();
        for (SearchTag searchTag1 : list) {
            if (disPlayName.equals(searchTag1.name)) {
                list.remove(searchTag1);
                break;
            }
        }
        putHistoryTagMsg(list);
    }

    /**
     * Returns null when nothing was ever stored. Gson also returns null for the empty string that
     * putHistoryTagMsg writes for an empty list.
     */
    public static List<SearchTag> getHistoryTagMsg() {
        SharedPreferences shared = MartianApp.getInstance().getSharedPreferences("history_tag_msg_a" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        String result = shared.getString("json", null);
        if (result == null) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(result, new TypeToken<List<SearchTag>>() {
            }.getType());
        }
    }

    public static void putHistoryTagMsg(List<SearchTag> list) {
        SharedPreferences shared = MartianApp.getInstance().getSharedPreferences("history_tag_msg_a" + DataCenter.getUserIdEcpt(), Context.MODE_PRIVATE);
        String listStr = "";
        // A null or empty list is stored as an empty string instead of "[]". So deleting the last
        // tag makes later reads return null.
        if (!ListUtils.isEmpty(list)) {
            Gson gson = new Gson();
            listStr =  gson.toJson(list, new TypeToken<List<SearchTag>>() {
            }.getType());
        }
        shared.edit().putString("json", listStr).apply();
    }
}
