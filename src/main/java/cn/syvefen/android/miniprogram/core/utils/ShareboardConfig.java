/*
 * Holds one page's share-board state: hidden main-button ids, menu items and share channel names,
 * each changed by a JSON command. The hide methods for menu items and channels remove matching
 * entries. The show methods for those two replace the whole list, clearing it and then adding
 * unique entries in array order. Main buttons are tracked as a hide set, so hiding adds ids and
 * showing removes them. The getters return the live collections, so every holder sees the same
 * changing state. A null object or a missing array leaves the state unchanged, except that the two
 * show methods clear their list before they check for the array.
 */
package cn.syvefen.android.miniprogram.core.utils;

import cn.syvefen.android.miniprogram.core.bean.MenuBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareboardConfig {

    List<String> shareItems = new ArrayList<>();

    List<MenuBean> menuBeans = new ArrayList<>();

    /**
     * A set, so hiding the same id twice keeps one entry and a single show removes it.
     */
    HashSet<Integer> mainButtonsHide = new HashSet<>();

    public HashSet<Integer> getMainButtonsHide() {
        return mainButtonsHide;
    }

    public List<MenuBean> getMenuBeans() {
        return menuBeans;
    }

    public List<String> getShareItems() {
        return shareItems;
    }

    public void hideMainBtns(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("mainList");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // optInt gives 0 for a non-numeric entry, so such an entry hides id 0.
            int button = jsonArray.optInt(i);
            mainButtonsHide.add(button);
        }
    }

    public void hideMenuBtn(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            MenuBean button = new MenuBean();
            // A non-object entry gives null here and is skipped.
            JSONObject data = jsonArray.optJSONObject(i);
            if (data == null) {
                continue;
            }
            button.icon = data.optString("icon");
            button.route = (data.optString("route"));
            button.title = data.optString("title");
            // A match depends on MenuBean.equals treating this newly built bean as equal to the
            // stored one, comparing icon, route and title as set here.
            if (menuBeans.contains(button)) {
                menuBeans.remove(button);
            }
        }
    }

    public void hideShareMenu(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("channels");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // optString gives "" for a non-string entry. List.remove drops only the first equal
            // item, and showShareMenu never stores duplicates.
            if (shareItems.contains(jsonArray.optString(i))) {
                shareItems.remove(jsonArray.optString(i));
            }
        }
    }

    public void showMainBtns(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        JSONArray jsonArray = jsonObject.optJSONArray("mainList");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            int button = jsonArray.optInt(i);
            mainButtonsHide.remove(button);
        }
    }

    public void showMenuBtn(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // The menu is cleared before the array check, so an object without "list" empties the
        // menu.
        menuBeans.clear();
        JSONArray jsonArray = jsonObject.optJSONArray("list");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            MenuBean button = new MenuBean();
            JSONObject data = jsonArray.optJSONObject(i);
            if (data == null) {
                continue;
            }
            button.icon = data.optString("icon");
            button.route = (data.optString("route"));
            button.title = data.optString("title");
            // Duplicate entries in the array are skipped, and the first occurrence keeps its
            // place.
            if (!menuBeans.contains(button)) {
                menuBeans.add(button);
            }
        }
    }

    public void showShareMenu(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // As in showMenuBtn, an object without "channels" still empties the channel list.
        shareItems.clear();
        JSONArray jsonArray = jsonObject.optJSONArray("channels");
        if (jsonArray == null) {
            return;
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            if (!shareItems.contains(jsonArray.optString(i))) {
                shareItems.add(jsonArray.optString(i));
            }
        }
    }
}
