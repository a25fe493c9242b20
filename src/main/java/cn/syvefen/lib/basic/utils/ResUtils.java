/*
 * Looks up colors, drawables, strings and resource URIs through the resources of the application
 * instance from MartianApp.
 */
package cn.syvefen.lib.basic.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import cn.syvefen.lib.basic.app.MartianApp;

public class ResUtils {

    /**
     * 获取颜色
     */
    public static int getColor(@ColorRes int res) {
        // Resolved from the application's resources without any theme.
        return MartianApp.getInstance().getResources().getColor(res);
    }

    /**
     * 获取drawable
     */
    public static Drawable getDrawable(@DrawableRes int res) {
        return MartianApp.getInstance().getResources().getDrawable(res);
    }

    /**
     * 获取资源完整路径
     */
    public static String getResourcesUri(@DrawableRes int res) {
        Resources resources = MartianApp.getInstance().getResources();
        String uriPath = "android.resource://" +
                resources.getResourcePackageName(res) + "/" +
                resources.getResourceTypeName(res) + "/" +
                resources.getResourceEntryName(res);
        return uriPath;

    }

    public static String getString(@StringRes int res) {
        Resources resources = MartianApp.getInstance().getResources();
        return resources.getString(res);
    }
}
