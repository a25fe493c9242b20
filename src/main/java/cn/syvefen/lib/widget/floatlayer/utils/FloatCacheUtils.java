/*
 * Keeps a display counter for each tag and a manual-close flag in TipSettings.mmkv(), and decides
 * whether a tip with that tag may still be shown. The counter is stored under the tag itself, and
 * the close flag under the tag with "_man" appended. The increment methods stop writing once the
 * count reaches 9, so a timesLimit above 9 is never reached through them.
 */
package cn.syvefen.lib.widget.floatlayer.utils;

import androidx.annotation.NonNull;

import cn.syvefen.lib.widget.floatlayer.TipSettings;

public abstract class FloatCacheUtils {

    /**
     * 记录手动关闭
     */
    public static void closeManual(@NonNull String tag) {
        // The flag is read first, so nothing is written if it is already set.
        if (!TipSettings.mmkv().getBoolean(createTagKeyMan(tag), false)) {
            TipSettings.mmkv().putBoolean(createTagKeyMan(tag), true).apply();
        }
    }

    /**
     * 创建标签Key关闭
     */
    private static String createTagKeyMan(@NonNull String tag){
        return tag + "_man";
    }

    /**
     * 记录次数
     */
    public static void recordAppSessionPost(@NonNull String tag) {
        int times = TipSettings.mmkv().getInt(tag, 0);
        // The count goes up only while it is 8 or less. From 8 it becomes 9, and from 9 it stays
        // 9.
        if(times <= 8){
            TipSettings.mmkv().putInt(tag, ++times).apply();
        }
    }

    /**
     * 次数加一并返回当前次数
     */
    public static int timePlus(@NonNull String tag) {
        int times = TipSettings.mmkv().getInt(tag, 0);
        if(times <= 8){
            TipSettings.mmkv().putInt(tag, ++times).apply();
        }
        // Returns the new count, or the unchanged stored value once it has reached 9.
        return times;
    }

    /**
     * 符合唤起策略
     */
    public static boolean meetShow(@NonNull String tag, int timesLimit  ) {
        int times = TipSettings.mmkv().getInt(tag, 0);
        boolean isClosed = TipSettings.mmkv().getBoolean(createTagKeyMan(tag), false);
        // For example, with a limit of 3: a count of 2 returns true, a count of 3 returns false,
        // and the close flag makes it false in either case.
        return times < timesLimit && !isClosed;
    }


    /**
     * 次数是否达到上限
     */
    public static boolean meetAppSessionPost(@NonNull String tag, int timesLimit  ) {
        int times = TipSettings.mmkv().getInt(tag, 0);
        return times >= timesLimit;
    }



    /**
     * 符合唤起策略
     */
    public static boolean meetShow(@NonNull String tag, int timesLimit, boolean countDown ) {

        int times = TipSettings.mmkv().getInt(tag, 0);
        FloatLayerUtils.logd(FloatCacheUtils.class.getSimpleName(), tag + "_times now:" + times +
            ", max:" + timesLimit + ", infinite:" + countDown);
        boolean isClosed = TipSettings.mmkv().getBoolean(createTagKeyMan(tag), false);
        // When countDown is true the count is ignored and only the close flag decides, which is
        // why the log calls it infinite.
        if(countDown){
            return !isClosed;
        } else {
            return times < timesLimit && !isClosed;
        }
    }
}
