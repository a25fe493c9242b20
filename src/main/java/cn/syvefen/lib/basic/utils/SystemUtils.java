/*
 * Static Android helpers for clipboard copy and paste, opening system settings screens, a weekly
 * prompt asking the user to enable notifications, and CPU and memory readings parsed from the
 * /proc files. The two CPU-rate methods sample cumulative tick counters twice, 360 ms apart, and
 * divide the differences. getTotalCpuTime writes its parsed fields into the shared static sStatus,
 * and getTotalCpuRate then reads the idle time from it, so each read must directly follow its
 * getTotalCpuTime call. The memory percentage combines the kernel's total with the
 * ActivityManager's available figure, both in kilobytes.
 */
package cn.syvefen.lib.basic.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import cn.syvefen.android.lib.common.R;
import cn.syvefen.lib.basic.app.MartianApp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class SystemUtils {
    /**
     * Holds the last parsed aggregate /proc/stat counters; every getTotalCpuTime call overwrites
     * them and getTotalCpuRate reads the idle field back.
     */
    private static Status sStatus = new Status();

    /**
     * Shows the dialog only when a top activity exists, at least seven days have passed since the
     * last check, and notifications are off; the caller supplies the message text.
     */
    public static void checkNotificationPermission(String notificationPermissionTips) {
        Activity activity = MartianApp.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        int spId = R.string.sp_checkNotificationPermission;
        long l = SPUtils.getLong(spId);
        // 七天检测一次
        if (l != 0 && System.currentTimeMillis() - l < 7 * 24 * 60 * 60 * 1000) {
            return;
        }
        // The timestamp is saved before the notification state is checked, so the seven-day pause
        // starts even when notifications are already on or the user declines.
        SPUtils.put(spId, System.currentTimeMillis());
        if (!isNotificationEnabled(MartianApp.getInstance())) {
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setMessage(notificationPermissionTips)
                    .setPositiveButton("前往设置", (dialog, which) -> {
                        // Opens this app's details page in system settings, where notifications
                        // can be switched on.
                        toSetting(activity);
                        dialog.dismiss();
                    })
                    .setNegativeButton("暂不开启", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    public static void copy(Context context, String label, String text) {
        ClipboardManager cm = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
        if (cm == null) {
            return;
        }
        try {
            // A SecurityException is logged and swallowed, so a refused clipboard write does not
            // reach the caller.
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private static long getAppCpuTime() {
        String[] cpuInfos = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            cpuInfos = load.split(" ");
        } catch (IOException ignored) {
        }
        // Indexes 13 to 16 are the 14th to 17th space-separated fields of /proc/<pid>/stat: the
        // process's user and system ticks plus those of its waited-for children, summed into
        // cumulative CPU ticks for this process.
        return Long.parseLong(cpuInfos[13]) + Long.parseLong(cpuInfos[14]) + Long.parseLong(cpuInfos[15]) + Long.parseLong(cpuInfos[16]);
    }

    public static long getAvailableMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) MartianApp.getInstance().getSystemService(Activity.ACTIVITY_SERVICE);
        if (activityManager == null) {
            throw new NullPointerException("activityManager == null");
        }
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes; dividing by 1024 gives kilobytes, the unit of MemTotal in
        // /proc/meminfo.
        return mi.availMem / 1024;
    }

    public static float getCurProcessCpuRate() {

        try {
            float totalCpuTime1 = getTotalCpuTime();
            float processCpuTime1 = getAppCpuTime();
            try {
                // The 360 ms pause is the sampling window; both counters advance in clock ticks
                // during it.
                Thread.sleep(360);
            } catch (Exception e) {
            }
            float totalCpuTime2 = getTotalCpuTime();

            float processCpuTime2 = getAppCpuTime();
            // Share of all CPU ticks spent by this process in the window, e.g. a process delta of
            // 10 over a total delta of 200 gives 5.0; any exception yields -1.
            float cpuRate = 100 * (processCpuTime2 - processCpuTime1) / (totalCpuTime2 - totalCpuTime1);

            return cpuRate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static float getTotalCpuRate() {

        try {
            float totalCpuTime1 = getTotalCpuTime();
            // The idle time read here was just set by the getTotalCpuTime call above, so these two
            // steps must stay in this order.
            float totalUsedCpuTime1 = totalCpuTime1 - sStatus.idletime;
            try {
                Thread.sleep(360);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            float totalCpuTime2 = getTotalCpuTime();
            float totalUsedCpuTime2 = totalCpuTime2 - sStatus.idletime;
            // Example: totals 1000 then 1200 with idle 800 then 950 give used 200 then 250, so 100
            // * 50 / 200 = 25.0.
            float cpuRate = 100 * (totalUsedCpuTime2 - totalUsedCpuTime1) / (totalCpuTime2 - totalCpuTime1);
            return cpuRate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private static long getTotalCpuTime() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // The aggregate line starts with "cpu" followed by two spaces, so splitting on one
            // space leaves an empty string at index 1 and the user counter at index 2.
            String[] strings = load.split(" ");
            sStatus.usertime = Long.parseLong(strings[2]);
            sStatus.nicetime = Long.parseLong(strings[3]);
            sStatus.systemtime = Long.parseLong(strings[4]);
            sStatus.idletime = Long.parseLong(strings[5]);
            sStatus.iowaittime = Long.parseLong(strings[6]);
            sStatus.irqtime = Long.parseLong(strings[7]);
            sStatus.softirqtime = Long.parseLong(strings[8]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On IOException the previous counters stay in sStatus and their old total is returned.
        return sStatus.getTotalTime();
    }

    private static long getTotalMemory() {
        long totalMemory = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 2048);
            //  读取meminfo第一行，系统内存大小
            String firstLine = localBufferedReader.readLine();
            String memTotalLine = firstLine.substring(firstLine.indexOf("MemTotal:"));
            localBufferedReader.close();
            // Removing every run of non-digits leaves only the number, e.g. "MemTotal:  3892764
            // kB" becomes 3892764 kilobytes; the result stays 0 on IOException.
            totalMemory = Integer.parseInt(memTotalLine.replaceAll("\\D+", ""));
        } catch (IOException e) {
        }
        return totalMemory;
    }

    public static int getUsedPercentValue() {
        long totalMemorySize;
        long availableSize;
        try {
            totalMemorySize = getTotalMemory();
            availableSize = getAvailableMemory();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // Used share in whole percent, truncated: a total of 4,000,000 kB with 1,000,000 kB
        // available gives 75.
        return (int) ((float) (totalMemorySize - availableSize) / totalMemorySize * 100);
    }




    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static boolean isNotificationEnabled(Context context) {
        // Reports whether the user has blocked notifications for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 跳转到权限设置页面
     */
    public static void openDetailSettingPage(Context context, String packageName) {
        try {
            // Opens this package's details page; if no activity handles the intent, the general
            // application list is opened instead.
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.parse("package:" + packageName));
            context.startActivity(localIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            openManageAppsSettingPage(context);
        }
    }

    public static void openDetailSettingPageOfSelf(Context context) {
        openDetailSettingPage(context, context.getApplicationContext().getPackageName());
    }


    /**
     * 打开Android系统位置服务设置的方法
     */
    public static void openLocationSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Request code 0 lets the calling activity receive the return in onActivityResult.
        activity.startActivityForResult(intent, 0);
    }

    /**
     * 跳转到app管理页面
     */
    public static void openManageAppsSettingPage(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivityForResult(intent, 0);
    }

    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) {
            return "";
        }
        ClipData clip = cm.getPrimaryClip();
        // 剪贴板为空时没有可读取的内容
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns non-text items such as URIs or intents into text; only the first item
        // of the clip is returned.
        return String.valueOf(clip.getItemAt(0).coerceToText(context));
    }

    /**
     * Cumulative CPU tick counters from the aggregate cpu line of /proc/stat; getTotalTime sums
     * the seven fields that are parsed.
     */
    static class Status {
        long usertime = 0;
        long nicetime = 0;
        long systemtime = 0;
        long idletime = 0;
        long iowaittime = 0;
        long irqtime = 0;
        long softirqtime = 0;

        long getTotalTime() {
            return (usertime + nicetime + systemtime + idletime + iowaittime
                    + irqtime + softirqtime);
        }
    }

    public static void toSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK lets the settings screen start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Builds the same package: URI as openDetailSettingPage, here through Uri.fromParts.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
