/*
 * Serializable description of an H5 app shell: metadata, network timeouts, window title, icons and
 * an optional tab bar. The helper methods resolve a page's URL and title from the tab list when it
 * has entries, and otherwise fall back to startUrl and the window title. A tabless app is thus
 * treated as a single page.
 */
package cn.syvefen.android.h5.bean;

import cn.syvefen.lib.basic.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @description: tabbar描述
 */
public class H5Main implements Serializable {
    /**
     * 名字
     */
    public String name;
    /**
     * 描述
     */
    public String description;
    /**
     * 资源的域名
     */
    public String domain;
    /**
     * 开始url
     */
    public String startUrl = "http://203.0.113.10:3000/example/?debug=true";
    /**
     * 是否是debug模式
     */
    public String debug;
    /**
     * 网络超时
     */
    public NetworkTimeout networkTimeout;
    /**
     * When null or holding no entries, the app is handled as having no tabs.
     */
    public TabBars tabBar;
    public Window window;
    public String type;
    public List<Icon> icons;
    public String cacheTime;

    /**
     * Kept alongside resUrl; nothing in this class reads either.
     */
    public String resMd6;

    public String resUrl;

    /**
     * 网络的超时时间
     */
    public class NetworkTimeout {
        /**
         * 请求时间
         */
        public String request;

        /**
         * 下载时间
         */
        public String downloadFile;
    }

    /**
     * 展示的图标
     */
    public class Icon {
        public String src;
        public String sizes;
        public String type;
    }

    public class Window {
        public String navigationBarTitleText;
        public String backgroundColor;
    }

    /**
     * bar的列表
     */
    public class TabBars {
        /**
         * May be null or empty; hasTabBar guards every read of it in this class.
         */
        public List<TabBar> list;
    }

    public class TabBar {
        /**
         * 页面的url
         */
        public String pagePath;
        /**
         * 页面的文字
         */
        public String text;
    }

    /**
     * 是否有bar
     */
    public boolean hasTabBar() {
        // A null tabBar counts as no tab bar, as does a list that ListUtils.isEmpty reports empty.
        return tabBar != null && !ListUtils.isEmpty(tabBar.list);
    }

    /**
     * 页面的数量
     */
    public int getTabCount() {
        if (!hasTabBar()) {
            // A tabless app still has one page, its startUrl, so the count is 1 rather than 0.
            return 1;
        }
        return tabBar.list.size();
    }

    /**
     * 获取url
     */
    public String getPageUrl(int index) {
        if (hasTabBar()) {
            // Out-of-range indexes give an empty string instead of throwing; for example index 3
            // on a three-entry list returns "".
            if (index < tabBar.list.size() && index >= 0) {
                return tabBar.list.get(index).pagePath;
            } else {
                return "";
            }
        } else {
            // Without tabs the index is ignored, so every index yields startUrl.
            return startUrl;
        }
    }

    /**
     * 获取标题
     */
    public String getPageTitle(int index) {
        if (hasTabBar()) {
            if (index < tabBar.list.size() && index >= 0) {
                return tabBar.list.get(index).text;
            } else {
                return "";
            }
        } else {
            // window may be missing from the parsed data; then the title is an empty string rather
            // than null.
            if (window != null) {
                return window.navigationBarTitleText;
            } else {
                return "";
            }
        }
    }
}
