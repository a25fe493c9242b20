/*
 * Keeps one ShareboardConfig per integer page or view id in a single process-wide instance and
 * forwards each JSON command to that page's config. Each getter and command first looks up the id,
 * and if it is absent it creates an empty config and stores it before using it. Reading an unknown
 * page therefore registers it, and it stays until clean removes it. Getters hand back the config's
 * live collections, so changes made by later commands show through references already returned.
 */
package cn.syvefen.android.miniprogram.core.utils;

import cn.syvefen.android.miniprogram.core.bean.MenuBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareboardConfigManager {

    /**
     * pageId and viewId arguments share this one key space, so a command sent with a view id
     * changes what a getter returns for the same page id.
     */
    private Map<Integer, ShareboardConfig> configMap = new HashMap<>();

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates the instance exactly once.
     */
    private static class SingletonHolder {
        static ShareboardConfigManager instance = new ShareboardConfigManager();
    }

    public static ShareboardConfigManager getInstance() {
        return ShareboardConfigManager.SingletonHolder.instance;
    }

    /**
     * After removal, the next getter or command for this id starts from a fresh empty config.
     */
    public void clean(int pageId) {
        configMap.remove(pageId);
    }

    /**
     * The returned set is the config's own field, so later hideMainBtn and showMainBtn calls
     * change it in place.
     */
    public HashSet<Integer> getMainButtonHide(int pageId) {
        ShareboardConfig config;
        if (configMap.containsKey(pageId)) {
            config = configMap.get(pageId);
        } else {
            config = new ShareboardConfig();
            configMap.put(pageId, config);
        }
        return config.getMainButtonsHide();
    }

    public List<MenuBean> getMenuBeans(int pageId) {
        ShareboardConfig config;
        if (configMap.containsKey(pageId)) {
            config = configMap.get(pageId);
        } else {
            config = new ShareboardConfig();
            configMap.put(pageId, config);
        }
        return config.getMenuBeans();
    }

    public List<String> getShareItems(int pageId) {
        ShareboardConfig config;
        if (configMap.containsKey(pageId)) {
            config = configMap.get(pageId);
        } else {
            config = new ShareboardConfig();
            configMap.put(pageId, config);
        }
        return config.getShareItems();
    }

    /**
     * The new config is stored before the command is applied, so the change persists in the map.
     */
    public void hideMainBtn(int viewId, JSONObject jsonObject) {
        if (configMap.containsKey(viewId)) {
            configMap.get(viewId).hideMainBtns(jsonObject);
        } else {
            ShareboardConfig config = new ShareboardConfig();
            configMap.put(viewId, config);
            config.hideMainBtns(jsonObject);
        }
    }

    public void hideMenuBtn(int viewId, JSONObject jsonObject) {
        if (configMap.containsKey(viewId)) {
            configMap.get(viewId).hideMenuBtn(jsonObject);
        } else {
            ShareboardConfig config = new ShareboardConfig();
            configMap.put(viewId, config);
            config.hideMenuBtn(jsonObject);
        }
    }

    public void hideShareMenu(int viewId, JSONObject jsonObject) {
        if (configMap.containsKey(viewId)) {
            configMap.get(viewId).hideShareMenu(jsonObject);
        } else {
            ShareboardConfig config = new ShareboardConfig();
            configMap.put(viewId, config);
            config.hideShareMenu(jsonObject);
        }
    }

    public void showMainBtn(int viewId, JSONObject jsonObject) {
        if (configMap.containsKey(viewId)) {
            configMap.get(viewId).showMainBtns(jsonObject);
        } else {
            ShareboardConfig config = new ShareboardConfig();
            configMap.put(viewId, config);
            config.showMainBtns(jsonObject);
        }
    }

    public void showMenuBtn(int viewId, JSONObject jsonObject) {
        if (configMap.containsKey(viewId)) {
            configMap.get(viewId).showMenuBtn(jsonObject);
        } else {
            ShareboardConfig config = new ShareboardConfig();
            configMap.put(viewId, config);
            config.showMenuBtn(jsonObject);
        }
    }

    /**
     * A non-null object without "channels" still clears the channel list, because
     * ShareboardConfig.showShareMenu clears first.
     */
    public void showShareMenu(int viewId, JSONObject jsonObject) {
        if (configMap.containsKey(viewId)) {
            configMap.get(viewId).showShareMenu(jsonObject);
        } else {
            ShareboardConfig config = new ShareboardConfig();
            configMap.put(viewId, config);
            config.showShareMenu(jsonObject);
        }
    }

}
