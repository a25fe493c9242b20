/*
 * On Android 8.1 (API 27) only, detects an app update by comparing the installed versionCode with
 * the value last stored in SKV. When they differ, it wipes WebView state. The wipe clears the
 * WebViewChromiumPrefs shared preferences and recursively deletes app_webview/GPUCache under the
 * app data directory. cleanWebViewCacheIfUpdate is the entry point; obliterate and deleteRecursive
 * run only from it.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.app.MartianApp;

import java.io.File;

/**
 * 应用更新后清理 WebView 缓存，避免 WebView 崩溃
 */
public class WebViewCrashFix {

    private static final String CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs";
    private static final String APP_WEB_VIEW_DIR_NAME = "app_webview";
    private static final String GPU_CACHE_DIR_NAME = "GPUCache";
    /**
     * SKV key under which the last seen versionCode is stored as a string.
     */
    private static final String LAST_WEBVIEW_APP_FLAVOR = "last_webview_app_version";

    /**
     * 监测到版本有更新时，删除之前的webview缓存。
     * <p>
     * 只处理 Android 8.1 系统
     */
    public static void cleanWebViewCacheIfUpdate() {
        // Any other API level returns at once, leaving both the stored version and the cache
        // untouched.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            return;
        }
        // The stored version starts empty, so the first run on this device always counts as changed
        // and wipes the cache.
        String lastFlavor = SKV.single().getString(LAST_WEBVIEW_APP_FLAVOR, "");
        String currentFlavor;
        try {
            Context context = MartianApp.getInstance();
            currentFlavor = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package version cannot be read, nothing is stored, so the check runs again
            // on the next call.
            return;
        }
        // 发现该应用包已更新
        if (!currentFlavor.equals(lastFlavor)) {
            // The new version is saved before the wipe, so a failing wipe is not retried on the
            // next launch.
            SKV.single().putString(LAST_WEBVIEW_APP_FLAVOR, currentFlavor);
            obliterate();
        }
    }

    private static void obliterate() {
        try {
            // getDataDir needs API 24, which always holds here because this runs only after the
            // API 27 check.
            Context context = MartianApp.getInstance();
            SharedPreferences chromiumPrefs = context.getSharedPreferences(CHROMIUM_PREFS_NAME, Context.MODE_PRIVATE);
            // apply() writes asynchronously; the file deletion below does not wait for it to
            // finish.
            chromiumPrefs.edit().clear().apply();

            File webviewDir = new File(context.getDataDir().toString() + File.separator + APP_WEB_VIEW_DIR_NAME + File.separator + GPU_CACHE_DIR_NAME);
            // When the GPUCache directory does not exist, the prefs have still been cleared above.
            if (!webviewDir.exists()) {
                return;
            }
            deleteRecursive(webviewDir);
        } catch (Throwable throwable) {
            // Any failure, including an Error, is printed and swallowed, so the caller never sees
            // it.
            throwable.printStackTrace();
        }
    }

    /**
     * Deletes depth first, removing children before their parent, because File.delete fails on a
     * non-empty directory. A null listFiles result stops the walk and leaves that directory in
     * place.
     */
    private static void deleteRecursive(@NonNull File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] childFiles = fileOrDirectory.listFiles();
            if (childFiles == null) return;
            for (File child : childFiles) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }
}
