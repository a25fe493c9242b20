/*
 * Builds one tab as a centred column of icon over text, with a red dot and a red rounded badge
 * layered over its top centre. setInfo keeps the TabItemInfo object itself, and updateInfo redraws
 * the text, colour and icon from it. The title and icon setters write into that same object before
 * redrawing, so the caller's object changes too. The selected state picks which colour and icon
 * path are used. Top mode hides the icon and makes updateInfo skip loading it.
 */
package cn.syvefen.android.miniprogram.core.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.syvefen.android.miniprogram.core.bean.TabItemInfo;
import cn.syvefen.android.miniprogram.core.config.AppConfig;
import cn.syvefen.android.miniprogram.core.utils.ColorUtil;

import java.io.File;

/**
 * One tab of a mini program's tab bar: its icon (the selected one while selected), its text in
 * the normal or selected colour, a red point and a text badge. Icon paths are relative to the mini
 * program's files. A top tab bar shows text only.
 */
public class TabItemView extends FrameLayout {
    /**
     * Supplies the mini program's source directory that icon paths are resolved against.
     */
    private final AppConfig mConfig;
    private final ImageView mIcon;
    private final TextView mTitle;
    private final View mRedPoint;
    private final TextView mBadge;
    private TabItemInfo mInfo;
    /**
     * When true, updateInfo leaves the icon untouched and only updates the text.
     */
    private boolean mTop;

    public TabItemView(Context context, AppConfig config) {
        super(context);
        mConfig = config;
        // Sizes below are in dp times the screen density; at density 2 the icon is 48 by 48
        // pixels.
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (4 * density);
        content.setPadding(0, padding, 0, padding);
        mIcon = new ImageView(context);
        content.addView(mIcon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTitle.setGravity(Gravity.CENTER);
        content.addView(mTitle);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mRedPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        mRedPoint.setBackground(dot);
        mRedPoint.setVisibility(GONE);
        LayoutParams dotParams = new LayoutParams((int) (8 * density), (int) (8 * density), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // FrameLayout adds the left margin to the centred position, so the dot sits 14dp right of
        // the tab's centre, over the upper right of the 24dp icon.
        dotParams.leftMargin = (int) (14 * density);
        dotParams.topMargin = (int) (4 * density);
        addView(mRedPoint, dotParams);

        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(8 * density);
        mBadge.setBackground(badge);
        mBadge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        mBadge.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Shifted 18dp right of centre in the same way, a little further out than the dot.
        badgeParams.leftMargin = (int) (18 * density);
        addView(mBadge, badgeParams);
    }

    public void setInfo(TabItemInfo info) {
        // The object is kept, not copied, so later setTitle and setIcon calls change it in place.
        mInfo = info;
        updateInfo();
    }

    public TabItemInfo getInfo() {
        return mInfo;
    }

    public String getPagePath() {
        // Null until setInfo has been called.
        return mInfo != null ? mInfo.pagePath : null;
    }

    /** A top tab bar shows the text only. */
    public void setTop(boolean top) {
        mTop = top;
        // Only changes visibility; turning top mode off shows no icon until updateInfo runs again,
        // because earlier updates skipped loading it.
        mIcon.setVisibility(top ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        // With no info the text is shown but not kept, so the next setInfo or updateInfo replaces
        // it.
        if (mInfo != null) {
            mInfo.text = title;
        }
        mTitle.setText(title);
    }

    public void setIcon(String iconPath) {
        // With no info set, the path is dropped and updateInfo returns early, so nothing changes.
        if (mInfo != null) {
            mInfo.iconPath = iconPath;
        }
        updateInfo();
    }

    public void setSelectedIcon(String selectedIconPath) {
        if (mInfo != null) {
            mInfo.selectedIconPath = selectedIconPath;
        }
        updateInfo();
    }

    @Override
    public void setSelected(boolean selected) {
        // Called first so isSelected() already reports the new state when updateInfo picks the
        // colour and icon.
        super.setSelected(selected);
        updateInfo();
    }

    public void setRedPointStatus(int visibility) {
        mRedPoint.setVisibility(visibility);
    }

    public void setTabBarBadge(String text) {
        mBadge.setText(text);
        // Null or empty text hides the badge.
        mBadge.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void removeTabBarBadge() {
        mBadge.setText("");
        mBadge.setVisibility(GONE);
    }

    /** Shows the info again after its colours or paths were changed in place. */
    public void updateInfo() {
        if (mInfo == null) {
            return;
        }
        boolean selected = isSelected();
        mTitle.setText(mInfo.text);
        mTitle.setTextColor(ColorUtil.parseColor(selected ? mInfo.selectedColor : mInfo.color));
        if (!mTop) {
            // Decodes the file again on every update, including each change of selection.
            Bitmap icon = loadIcon(selected ? mInfo.selectedIconPath : mInfo.iconPath);
            mIcon.setImageBitmap(icon);
        }
    }

    private Bitmap loadIcon(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // A leading slash is stripped so "/images/home.png" and "images/home.png" both name
        // images/home.png under the source path.
        File file = new File(mConfig.getMiniAppSourcePath(), path.startsWith("/") ? path.substring(1) : path);
        // A missing file gives null, which clears the ImageView; decodeFile also returns null for
        // a file it cannot decode.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
