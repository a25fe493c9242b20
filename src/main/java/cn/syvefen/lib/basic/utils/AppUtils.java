/*
 * Static helpers that query the app and device and launch other apps: version string comparison,
 * channel values read from manifest meta-data, process name and foreground checks,
 * package-installed checks, and intents that open market pages, a browser, messaging apps or
 * another app's launcher activity. Several methods read the application context from
 * MartianApp.getInstance() instead of taking a Context. The main-process answer is cached in a
 * static field after the first call. User-facing failures are shown with MateToast or ToastUtils
 * rather than thrown.
 */
package cn.syvefen.lib.basic.utils;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.widget.toast.MateToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import logging.Logger2;


/**
 * App 与 Android 相关API
 *
 */
public class AppUtils {
    /**
     * These are the three states of the sIsMainProcess cache, where UNKNOWN means not yet
     * computed.
     */
    public static final int UNKNOWN = -1;
    public static final int NOT_MAIN_PROCESS = 0;
    public static final int MAIN_PROCESS = 1;

    //缓存优化
    private static int sIsMainProcess = UNKNOWN;
    /**
     * True only when the package com.bbk.appstore is installed with versionCode 5020 or higher. A
     * missing package yields false.
     */
    private static boolean checkCanOpenVivoMarket(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            info = manager.getPackageInfo("com.bbk.appstore", 0);
            return info.versionCode >= 5020;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Compares dotted numeric versions part by part and returns 1, -1 or 0, so "1.10" against
     * "1.9" gives 10-9 > 0 and returns 1. Missing trailing parts count as zero, so "1.2" and
     * "1.2.0" compare equal. A non-numeric part throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        int result = 0;
        String[] versionArr1 = version1.split("\\.");
        String[] versionArr2 = version2.split("\\.");
        int minLen = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        int i = 0;
        for (i = 0; i < minLen; i++) {
            diff = Integer.parseInt(versionArr1[i]) - Integer.parseInt(versionArr2[i]);
            if (diff != 0) {
                break;
            }
        }
        // When all common parts are equal, i equals minLen after the loop and only the longer
        // array's tail is scanned. Any positive part there makes that version greater, so "2.0.1"
        // against "2.0" returns 1.
        if (diff == 0) {
            for (i = i; i < versionArr1.length; i++) {
                if (Integer.parseInt(versionArr1[i]) > 0) {
                    return 1;
                }
            }

            for (i = i; i < versionArr2.length; i++) {
                if (Integer.parseInt(versionArr2[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            result = diff > 0 ? 1 : -1;
        }
        return result;
    }

    /**
     * get each APP's  channel name
     *
     * @param channelKeyAppId 在AndroidManifest.xml中设置的渠道key，通过这个key获取对应value
     * @return appBaum channel value
     */
    public static String getChannel(@StringRes int channelKeyAppId) {
        // Resolves the meta-data key from a string resource, then defers to getChannel(String).
        String appKey = MartianApp.getInstance().getString(channelKeyAppId);
        return getChannel(appKey);
    }

    /**
     * 获取进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        // Finds the running process whose pid matches this one. If the activity manager is
        // missing, no entry matches or an exception occurs, it returns the current time in
        // milliseconds as text instead of a process name.
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return String.valueOf(System.currentTimeMillis());
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
                if (processInfo.pid == myPid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Returns false only when the package manager reports the package as not found. Any other
     * exception counts as installed.
     */
    public static boolean isAppInstalled(Context context, String uri) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notFoundException) {
            notFoundException.printStackTrace();
            return false;
        } catch (Exception exception) {
            exception.printStackTrace();
            return true;
        }

    }

    @Deprecated
    public static boolean isApplicationAvailable(Context context, String appPackageName) {
        return isAppInstalled(context, appPackageName);
    }

    /**
     * 是否退到后台
     */
    public static boolean isBackground() {
        // Checks only the process named after the package, which counts as background when its
        // importance is anything other than IMPORTANCE_FOREGROUND. No matching process, a missing
        // activity manager or an exception all yield false.
        final Context context = MartianApp.getInstance();
        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    Logger2.log(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                    if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        Logger2.log(context.getPackageName(), "处于后台" + appProcess.processName);
                        return true;
                    } else {
                        Logger2.log(context.getPackageName(), "处于前台" + appProcess.processName);
                        return false;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static boolean isHarmonyOS() {
        // Reflectively calls getOsBrand on the vendor BuildEx class and compares the result with
        // "harmony". Any failure, including the class being absent, returns false.
        boolean isHarmony = false;
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            isHarmony = "harmony".equals(osBrand);
        } catch (Exception e) {
        }
        return isHarmony;
    }

    public static boolean isMainProcess(Context context) {
        // Returns the cached answer once it is computed. The first call compares the package name
        // with the current process name from ProcessUtil.
        if (sIsMainProcess != UNKNOWN) {
            return sIsMainProcess == MAIN_PROCESS;
        }
        String packageName = context.getPackageName();
        String processName = ProcessUtil.getCurrentProcessName(context);
        if (packageName.equals(processName)) {
            sIsMainProcess = MAIN_PROCESS;
            return true;
        } else {
            sIsMainProcess = NOT_MAIN_PROCESS;
            return false;
        }
    }

    @Deprecated
    public static boolean isPackageInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean isSinaWeiboInstalled(Context context) {
        return isPackageInstalled(context, "com.sina.weibo");
    }

    /**
     * 拉起其他应用
     *
     * @param context
     * @param packageName
     * @param classPath
     * @param errTips
     */
    public static void notifyApplication(Context context, String packageName, String classPath, int errTips) {
        if (context == null) {
            return;
        }
        // If the target package is not installed, this shows the errTips message and returns
        // without launching. The explicit component plus NEW_TASK lets a non-activity context
        // start it.
        if (!AppUtils.isApplicationAvailable(context, packageName)) {
            ToastUtils.show(errTips);
            return;
        }

        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, classPath);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    public static void openBrowser(Context mContext, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        mContext.startActivity(intent);
    }

    public static void openMarket(Context context) {
        boolean canOpenVivoMarket = AppUtils.checkCanOpenVivoMarket(context);
        if (canOpenVivoMarket) {
            openVivoMarket(context);
        } else {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            try {
                context.startActivity(it);
            } catch (ActivityNotFoundException e) {
                MateToast.showToast("尚未安装应用市场，无法评分");
            }
        }
    }

    private static void openVivoMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName() + "&th_name=need_comment");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setPackage("com.bbk.appstore");
        context.startActivity(it);
    }

    public static void openWechat(Context context) {
        try {
            Intent i = new Intent();
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setComponent(cn);
            // Starts the app only when the launcher component resolves. If it does not resolve,
            // nothing happens and no toast appears, because the toast is shown only on an
            // exception.
            ComponentName cmpNameWechat = i.resolveActivity(context.getPackageManager());
            if (cmpNameWechat != null) {
                context.startActivity(i);
            }
        } catch (Exception ex) {
            MateToast.showToast("未安装微信");
        }
    }

    public static void openWeibo(Context context, String userId) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Uses the app's own URI scheme when that app is installed, and otherwise the mobile
            // web profile page for the same user id.
            if (isSinaWeiboInstalled(context)) {
                intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + userId));
            } else {
                intent.setData(Uri.parse("https://m.weibo.cn/u/" + userId));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            MateToast.showToast("未安装微博");
        }
    }

    public static String urlEncode(String url) {
        try {
            // UTF-8 is always supported, so in practice the fallback of returning the input
            // unchanged is not reached.
            return URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    /**
     * get each APP's  channel name
     *
     * @param channelKey 在AndroidManifest.xml中设置的渠道key，通过这个key获取对应value
     * @return appBaum channel value
     */
    public static String getChannel(String channelKey) {
        // An empty or null key throws NullPointerException. A missing package entry or absent
        // meta-data returns null.
        if (TextUtils.isEmpty(channelKey)) {
            throw new NullPointerException("key == null!!!");
        }

        Context context = MartianApp.getInstance();
        String resultData = null;
        // 从AndroidManifest.xml读取渠道
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                //这里指定META_DATA获取渠道参数
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString returns null when the key is absent or does not hold a
                        // string.
                        resultData = applicationInfo.metaData.getString(channelKey);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        return resultData;
    }

    public static void openMarket(Context context, String pkgName) {
        // Opens the market page for the given package rather than for this app.
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(it);
        } catch (ActivityNotFoundException e) {
            MateToast.showToast("尚未安装应用市场");
        }
    }
}
