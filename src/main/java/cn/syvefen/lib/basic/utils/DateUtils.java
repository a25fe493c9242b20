package cn.syvefen.lib.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time formatting for chat, notices and media durations. */
public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    private static Calendar startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** The time falls on today. */
    public static boolean isSameDay(long time) {
        long start = startOfToday().getTimeInMillis();
        return time >= start && time < start + DAY;
    }

    private static boolean isYesterday(long time) {
        long start = startOfToday().getTimeInMillis();
        return time >= start - DAY && time < start;
    }

    private static boolean isThisYear(long time) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(time);
        return c.get(Calendar.YEAR) == year;
    }

    /** Message time: "HH:mm" today, "昨天 HH:mm" yesterday, "M月d日 HH:mm" this year, else with year. */
    public static String getTimestampString(Date date) {
        long time = date.getTime();
        if (isSameDay(time)) {
            return format("HH:mm", time);
        }
        if (isYesterday(time)) {
            return "昨天 " + format("HH:mm", time);
        }
        if (isThisYear(time)) {
            return format("M月d日 HH:mm", time);
        }
        return format("yyyy年M月d日 HH:mm", time);
    }

    /** Conversation list time: "HH:mm" today, "昨天" yesterday, "MM-dd" this year, else "yyyy-MM-dd". */
    public static String getChatTimestampString(Date date) {
        long time = date.getTime();
        if (isSameDay(time)) {
            return format("HH:mm", time);
        }
        if (isYesterday(time)) {
            return "昨天";
        }
        if (isThisYear(time)) {
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    /** Notice time: "刚刚", "n分钟前", "n小时前" within a day, then "昨天 HH:mm", "MM-dd", "yyyy-MM-dd". */
    public static String getNoticeTimeStampString(long time) {
        long gap = System.currentTimeMillis() - time;
        if (gap >= 0 && gap < MINUTE) {
            return "刚刚";
        }
        if (gap >= 0 && gap < HOUR) {
            return gap / MINUTE + "分钟前";
        }
        if (gap >= 0 && isSameDay(time)) {
            return gap / HOUR + "小时前";
        }
        if (isYesterday(time)) {
            return "昨天 " + format("HH:mm", time);
        }
        if (isThisYear(time)) {
            return format("MM-dd", time);
        }
        return format("yyyy-MM-dd", time);
    }

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTimeFromInt(int millis) {
        if (millis < 0) {
            millis = 0;
        }
        int seconds = millis / 1000;
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /** Milliseconds as "mm:ss" (see getTimeFromInt). */
    public static String toTime(int millis) {
        return getTimeFromInt(millis);
    }

    /** A video longer than ten minutes (duration in seconds). */
    public static boolean isLongVideo(int durationSeconds) {
        return durationSeconds > 600;
    }

    /** Whole days from start to end, by calendar day. */
    public static int getGapCount(Date start, Date end) {
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        for (Calendar c : new Calendar[]{from, to}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (double) DAY);
    }

    public static String convert2yyyyMMCn(long time) {
        return format("yyyy年MM月", time);
    }

    public static String conver2yyyyMM(long time) {
        return format("yyyy-MM", time);
    }

    public static String convert2yyyy_MM_dd(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String convert2yyyy_MM_dd_HH_mm(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String convert2HH(Date date) {
        return format("HH", date.getTime());
    }
}
