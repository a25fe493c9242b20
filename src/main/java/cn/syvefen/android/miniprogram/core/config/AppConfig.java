/*
 * Holds one mini program's identity and parsed app.json, and answers the engine's questions about
 * file locations, the home page, the navigation bar, the tab bar and per-page options. The
 * constructor stores the appId in Constants.APPID, and initConfig stores the parsed JSON and puts
 * its fwVersion in Constants.FWVERSION, so both are global state shared with everything that reads
 * Constants. Until initConfig runs, mConfig is an empty object and every getter returns its
 * default. Page-level getters normalise the page URL with pathOf, look for an override under
 * "page" through pageConfig, and otherwise fall back to "window".
 */
package cn.syvefen.android.miniprogram.core.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.miniprogram.api.model.AppProperty;
import cn.syvefen.android.miniprogram.core.bean.TabItemInfo;
import cn.syvefen.android.miniprogram.core.constant.Constants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The configuration of one mini program: who it is (appId, AppProperty), where its files are, and
 * what its app.json says about pages, window, navigation bar and tab bar. Page settings in
 * app.json's "page" object ("page": {"pages/x/x": {...}}) win over the "window" ones.
 */
public class AppConfig {
    /**
     * Used by getPageReachBottomDistance when neither the page nor the window gives a value, or
     * the value is not an integer.
     */
    private static final int DEFAULT_REACH_BOTTOM_DISTANCE = 50;

    private final String mAppId;
    private final AppProperty mAppProperty;
    private final String mStartUrl;
    /**
     * Never null: it starts empty and initConfig replaces a null argument with an empty object, so
     * the lookups below need no null checks on it.
     */
    private JSONObject mConfig = new JSONObject();

    public AppConfig(String appId, AppProperty appProperty, String startUrl) {
        mAppId = appId;
        mAppProperty = appProperty;
        mStartUrl = startUrl;
        // Global side effect: the most recently constructed AppConfig decides which app the
        // Constants-based resource paths point at.
        Constants.APPID = appId;
    }

    /**
     * Gives the version name of the host app's own package, not the mini program's; any failure of
     * the lookup yields "".
     */
    public static String getHostVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public void initConfig(JSONObject config) {
        // FWVERSION is set right after the config is stored, so it always matches the config just
        // given ("" when fwVersion is absent).
        mConfig = config != null ? config : new JSONObject();
        Constants.FWVERSION = getFwVersion();
    }

    public String getAppId() {
        return mAppId;
    }

    public AppProperty getAppProperty() {
        return mAppProperty;
    }

    public String getStartUrl() {
        return mStartUrl;
    }

    public String getFwVersion() {
        return mConfig.optString("fwVersion");
    }

    private static String smpRoot() {
        // Every mini program and framework path below is built on this root, for example the files
        // dir plus "/ring/smp/" plus the appId.
        return CornerStone.getContext().getFilesDir().getAbsolutePath() + "/ring/smp/";
    }

    public String getMiniAppSourcePath() {
        return smpRoot() + mAppId;
    }

    public String getMiniAppTempPath() {
        String path = getMiniAppSourcePath() + "/temp/";
        // Creates the directory on each call so callers can write into the returned path straight
        // away; an existing directory is left as it is.
        new File(path).mkdirs();
        return path;
    }

    public String getFwSourcePath(String fwVersion) {
        return smpRoot() + "fw/" + fwVersion + "/";
    }

    /** The first page in app.json's "pages", where the home button leads. */
    public String getHomeRootPath() {
        // A non-empty "entryPagePath" takes precedence; otherwise the first entry of "pages" is
        // used, and "" when there are no pages.
        String entry = mConfig.optString("entryPagePath");
        if (!TextUtils.isEmpty(entry)) {
            return entry;
        }
        JSONArray pages = mConfig.optJSONArray("pages");
        return pages != null && pages.length() > 0 ? pages.optString(0) : "";
    }

    /** What the service page gets with the "appReady" event. */
    public String getAppReadyData(String wvID) {
        JSONObject data = new JSONObject();
        try {
            data.put("appConfig", mConfig);
            data.put("appPath", getMiniAppSourcePath());
            data.put("wvID", wvID);
            data.put("pageUrl", getHomeRootPath());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    private JSONObject window() {
        JSONObject window = mConfig.optJSONObject("window");
        return window != null ? window : new JSONObject();
    }

    private JSONObject tabBar() {
        return mConfig.optJSONObject("tabBar");
    }

    /**
     * Turns a page URL into the key form app.json uses: "/pages/a/b.html?x=1" loses its query,
     * leading slash and ".html" suffix and becomes "pages/a/b". Null gives "".
     */
    private static String pathOf(String url) {
        if (url == null) {
            return "";
        }
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith(".html")) {
            path = path.substring(0, path.length() - 5);
        }
        return path;
    }

    private JSONObject pageConfig(String pagePath) {
        JSONObject pages = mConfig.optJSONObject("page");
        if (pages == null) {
            return null;
        }
        JSONObject page = pages.optJSONObject(pathOf(pagePath));
        // A page entry may nest its settings under "window" or set them directly; the nested
        // object is used when present, and null means the page has no entry.
        return page != null ? page.optJSONObject("window") != null ? page.optJSONObject("window") : page : null;
    }

    private String pageString(String pagePath, String key) {
        JSONObject page = pageConfig(pagePath);
        // has() lets a page override with any value, even "" or false; a key set nowhere yields
        // "".
        if (page != null && page.has(key)) {
            return page.optString(key);
        }
        return window().optString(key);
    }

    public boolean isTabPage(String pagePath) {
        // The list is rebuilt from app.json on every call, and both sides go through pathOf, so
        // "/pages/a/a.html" matches a tab item "pages/a/a".
        List<TabItemInfo> items = getTabItemList();
        String path = pathOf(pagePath);
        for (TabItemInfo item : items) {
            if (pathOf(item.pagePath).equals(path)) {
                return true;
            }
        }
        return false;
    }

    public String getTabBarBorderColor() {
        JSONObject tabBar = tabBar();
        // Only borderStyle "white" gives the light border; anything else, including no tab bar,
        // gives black.
        return tabBar != null && "white".equals(tabBar.optString("borderStyle")) ? "#f5f5f5" : "#000000";
    }

    public String getTabBarBackgroundColor() {
        JSONObject tabBar = tabBar();
        String color = tabBar != null ? tabBar.optString("backgroundColor") : "";
        // Only values starting with "#" are taken; a missing tab bar or a colour written another
        // way falls back to white.
        return color.startsWith("#") ? color : "#ffffff";
    }

    public boolean isTopTabBar() {
        JSONObject tabBar = tabBar();
        return tabBar != null && "top".equals(tabBar.optString("position"));
    }

    public List<TabItemInfo> getTabItemList() {
        List<TabItemInfo> items = new ArrayList<>();
        JSONObject tabBar = tabBar();
        JSONArray list = tabBar != null ? tabBar.optJSONArray("list") : null;
        if (list == null) {
            return items;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            // Entries that are not JSON objects are skipped instead of becoming empty items.
            if (json == null) {
                continue;
            }
            TabItemInfo info = new TabItemInfo();
            info.pagePath = json.optString("pagePath");
            info.text = json.optString("text");
            info.iconPath = json.optString("iconPath");
            info.selectedIconPath = json.optString("selectedIconPath");
            // The tab-wide colours are copied onto every item, but only when set; otherwise the
            // item keeps whatever TabItemInfo starts with.
            if (!TextUtils.isEmpty(tabBar.optString("color"))) {
                info.color = tabBar.optString("color");
            }
            if (!TextUtils.isEmpty(tabBar.optString("selectedColor"))) {
                info.selectedColor = tabBar.optString("selectedColor");
            }
            items.add(info);
        }
        return items;
    }

    public boolean isEnablePullDownRefresh(String pagePath) {
        // parseBoolean is true only for the text "true" in any case. A JSON true reads as "true"
        // through optString, and a missing key reads as false.
        return Boolean.parseBoolean(pageString(pagePath, "enablePullDownRefresh"));
    }

    public int getPageReachBottomDistance(String pagePath) {
        String value = pageString(pagePath, "onReachBottomDistance");
        try {
            // "80" gives 80; an empty value or text such as "80px" falls back to 50.
            return TextUtils.isEmpty(value) ? DEFAULT_REACH_BOTTOM_DISTANCE : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return DEFAULT_REACH_BOTTOM_DISTANCE;
        }
    }

    public boolean isDisableNavigationBack(String pagePath) {
        return Boolean.parseBoolean(pageString(pagePath, "disableNavigationBack"));
    }

    public String getPageTitle(String pagePath) {
        return pageString(pagePath, "navigationBarTitleText");
    }

    /** The page's own navigationStyle ("default" or "custom"), empty when it sets none. */
    public String getPageNavigationStyle(String pagePath) {
        JSONObject page = pageConfig(pagePath);
        // Unlike pageString, this does not fall back to "window", so callers can tell a page's own
        // style from the app-wide one from getNavigationBarStyle.
        return page != null ? page.optString("navigationStyle") : "";
    }

    public String getNavigationBarStyle() {
        String style = window().optString("navigationStyle");
        return TextUtils.isEmpty(style) ? "default" : style;
    }

    public String getNavigationBarBackgroundColor() {
        String color = window().optString("navigationBarBackgroundColor");
        return TextUtils.isEmpty(color) ? "#ffffff" : color;
    }

    /** "white" or "black", from navigationBarTextStyle. */
    public String getNavigationBarTextColor() {
        String style = window().optString("navigationBarTextStyle");
        return TextUtils.isEmpty(style) ? "black" : style;
    }

    /** The status bar uses dark icons on a light bar unless the bar text is white. */
    public boolean isStatusBarLightColor() {
        // Any text style other than exactly "white", including the "black" default, gives true.
        return !"white".equals(getNavigationBarTextColor());
    }

    /** Colours of the tab bar as app.json's "tabBar" gives them. */
    public static class TabBarConfig {
        public String color;
        public String selectedColor;
        public String backgroundColor;
        public String borderStyle;
    }
}
