/*
 * Tab bar for a mini app page. It is built once from AppConfig as a border line, then a row of
 * equal-width TabItemViews, plus a second line when the bar sits at the top. Tab clicks report the
 * item's page path to OnSwitchTabListener. The caller is expected to call switchTab back to update
 * which item is selected. The other public methods find items by index in the row and change
 * badges, red dots, text, icons or the whole bar style from JSON arguments.
 */
package cn.syvefen.android.miniprogram.core.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import cn.syvefen.android.miniprogram.core.bean.TabItemInfo;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.utils.ColorUtil;

import java.util.List;

import org.json.JSONObject;

public class TabBar extends LinearLayout {

    private OnSwitchTabListener mListener;
    private LinearLayout mTabItemLayout;
    /**
     * Replaced, not restyled, by setTabBarStyle, which always inserts the new line back at index
     * 0.
     */
    View border;

    public TabBar(Context context, AppConfig config) {
        super(context);
        init(context, config);
    }

    private void init(Context context, AppConfig config) {
        removeAllViews();
        setOrientation(VERTICAL);
        boolean top = config.isTopTabBar();
        String borderColor = config.getTabBarBorderColor();
        String backgroundColor = config.getTabBarBackgroundColor();

        List<TabItemInfo> list = config.getTabItemList();
        if (list == null || list.isEmpty()) {
            // With no tabs, init stops here: mTabItemLayout stays null, so the index-based methods
            // below need a non-empty tab list.
            return;
        }
        setBackgroundColor(ColorUtil.parseColor(backgroundColor));
        border = new View(context);
        border.setBackgroundColor(ColorUtil.parseColor(borderColor));
        addView(border, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));

        mTabItemLayout = new LinearLayout(context);
        mTabItemLayout.setOrientation(HORIZONTAL);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // Each tab gets an equal share of the screen width, and half of the leftover pixels pad
        // each side. For example, 1080 px and 7 tabs give 154 px tabs, 2 px left over and 1 px
        // padding on each side. With 4 tabs: 270 px each and no padding.
        int w = width / list.size();
        int leftPadding = width % list.size() / 2;
        mTabItemLayout.setPadding(leftPadding, 0, leftPadding, 0);
        addView(mTabItemLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < list.size(); i++) {
            TabItemInfo info = list.get(i);
            TabItemView itemView = new TabItemView(context, config);
            itemView.setInfo(info);
            itemView.setTop(top);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener only receives the path. Selection state is not changed here but
                    // by switchTab.
                    String pagePath = ((TabItemView) v).getPagePath();
                    if (mListener != null) {
                        mListener.switchTab(pagePath);
                    }
                }
            });
            LayoutParams params = new LayoutParams(w, LayoutParams.MATCH_PARENT);
            mTabItemLayout.addView(itemView, params);
        }

        // A top bar gets a second line at its bottom edge, in the same border color, so there are
        // lines on both sides.
        if (top) {
            View view = new View(context);
            view.setBackgroundColor(ColorUtil.parseColor(borderColor));
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Only values starting with "#" are accepted. For example, "red", empty or a null config all
     * fall back to "#ffffff".
     */
    public String getTabBarBackgroundColor(AppConfig.TabBarConfig tabBarConfig) {
        if (tabBarConfig != null && !TextUtils.isEmpty(tabBarConfig.backgroundColor)) {
            if (tabBarConfig.backgroundColor.startsWith("#")) {
                return tabBarConfig.backgroundColor;
            }
        }
        return "#ffffff";
    }

    /**
     * Only borderStyle "white" gives the light "#f5f5f5". Anything else, including null, gives
     * black.
     */
    public String getTabBarBorderColor(AppConfig.TabBarConfig tabBarConfig) {
        if (tabBarConfig != null && "white".equals(tabBarConfig.borderStyle)) {
            return "#f5f5f5";
        }
        return "#000000";
    }

    public void hideTabBarRedDot(int index) {
        // index must name an existing tab. getChildAt returns null out of range, and the next call
        // would then fail.
        TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(index);
        itemView.setRedPointStatus(View.GONE);
    }

    public void removeTabBarBadge(JSONObject njson) {
        // optInt returns 0 for a missing "index", so such calls act on the first tab.
        int index = njson.optInt("index");
        TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(index);
        itemView.removeTabBarBadge();
    }

    public void setOnSwitchTabListener(OnSwitchTabListener listener) {
        mListener = listener;
    }

    public void setRedPointStatus(int index, boolean isShow) {
        TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(index);
        itemView.setRedPointStatus(isShow ? View.VISIBLE : View.GONE);
    }

    public void setTabBarBadge(JSONObject njson) {
        int index = njson.optInt("index");
        String text = njson.optString("text");
        TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(index);
        itemView.setTabBarBadge(text);
    }

    public void setTabBarItem(JSONObject njson) {
        int index = njson.optInt("index");
        TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(index);
        // Only non-empty fields are applied, so a JSON object with just "text" leaves both icons
        // unchanged.
        if (!TextUtils.isEmpty(njson.optString("text"))) {
            itemView.setTitle(njson.optString("text"));
        }
        if (!TextUtils.isEmpty(njson.optString("iconPath"))) {
            itemView.setIcon(njson.optString("iconPath"));
        }
        if (!TextUtils.isEmpty(njson.optString("selectedIconPath"))) {
            itemView.setSelectedIcon(njson.optString("selectedIconPath"));
        }
    }

    public void setTabBarStyle(JSONObject njson) {
        AppConfig.TabBarConfig config = new AppConfig.TabBarConfig();
        // optString returns an empty string for missing keys. Those empty values are still copied
        // into every item's colors below, while the background and border fall back to defaults.
        config.color = njson.optString("color");
        config.selectedColor = njson.optString("selectedColor");
        config.backgroundColor = njson.optString("backgroundColor");
        config.borderStyle = njson.optString("borderStyle");

        String borderColor = getTabBarBorderColor(config);
        String backgroundColor = getTabBarBackgroundColor(config);

        removeView(border);
        border = new View(getContext());
        border.setBackgroundColor(ColorUtil.parseColor(borderColor));
        addView(border, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));

        // 更改图标颜色
        int len = mTabItemLayout.getChildCount();
        // Each item's info is changed in place, then updateInfo redraws the item with the new
        // normal and selected colors.
        for (int i = 0;i<len;i++) {
            TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(i);
            itemView.getInfo().selectedColor = config.selectedColor;
            itemView.getInfo().color = config.color;
            itemView.updateInfo();
        }

        setBackgroundColor(ColorUtil.parseColor(backgroundColor));
    }

    /**
     * Exactly the items whose path equals pagePath become selected and all others are cleared. A
     * path that matches no tab deselects every item.
     */
    public void switchTab(String pagePath) {
        int count = mTabItemLayout.getChildCount();

        for (int i = 0; i < count; i++) {
            TabItemView itemView = (TabItemView) mTabItemLayout.getChildAt(i);
            if (TextUtils.equals(pagePath, itemView.getPagePath())) {
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }
        }

    }

    public interface OnSwitchTabListener {
        void switchTab(String pagePath);
    }
}
