/*
 * Turns millisecond timestamps into display strings in one of two ways. Relative forms give
 * Chinese wording for seconds, minutes and hours (plus days and months in the video variant) and
 * switch to an absolute formatted date past the last threshold. Plain forms format the date in the
 * default or a named time zone. Null or blank patterns fall back to a per-method default. Each
 * call creates a new SimpleDateFormat, so no formatter is shared between threads.
 */
package cn.syvefen.lib.basic.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化相关
 */
public class DateFormatUtils {

    public static String formatTimeDifferential(long birthMillis, String formatArg) {
        if (formatArg == null || formatArg.trim().equals("")) {
            formatArg = "yyyy-MM-dd HH:mm:ss";
        }

        final String format = formatArg;
        Date date = new Date(birthMillis);
        long currMillis = System.currentTimeMillis();
        String result = "";
        // Elapsed whole seconds, truncated, so a timestamp 125 seconds ago gives 125 and shows as
        // 2分钟前. A future timestamp gives a negative interval and lands in the first branch as 刚刚.
        long interval = (currMillis - birthMillis) / 1000;
        if (interval < 10) {
            result = "刚刚";
        } else if (interval < 60) {
            result = interval + "秒前";
        } else if (interval < 60 * 60) {
            long minute = interval / 60;
            result = minute + "分钟前";
        } else if (interval < 60 * 60 * 24) {
            long hour = interval / (60 * 60);
            result = hour + "小时前";
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            result = dateFormat.format(date);
        }
        return result;
    }


    /**
     * Same thresholds as formatTimeDifferential. Only the default pattern and the fixed
     * ENGLISH locale differ.
     */
    public static String formatTimeDifferentialEn(long birthMillis, String formatArg) {
        if (formatArg == null || formatArg.trim().equals("")) {
            formatArg = "yyyy-MMM-dd HH:mm";
        }

        final String format = formatArg;
        Date date = new Date(birthMillis);
        long currMillis = System.currentTimeMillis();
        String result = "";
        long interval = (currMillis - birthMillis) / 1000;
        if (interval < 10) {
            result = "刚刚";
        } else if (interval < 60) {
            result = interval + "秒前";
        } else if (interval < 60 * 60) {
            long minute = interval / 60;
            result = minute + "分钟前";
        } else if (interval < 60 * 60 * 24) {
            long hour = interval / (60 * 60);
            result = hour + "小时前";
        } else {
            // MMM with the English locale gives English month abbreviations whatever the device
            // locale, while the relative texts stay in Chinese.
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.ENGLISH);
            result = dateFormat.format(date);
        }
        return result;
    }

    public static String formatTimeDifferentialForVideo(long birthMillis, String formatArg) {
        if (formatArg == null || formatArg.trim().equals("")) {
            formatArg = "yyyy-MMM-dd HH:mm";
        }

        final String format = formatArg;
        Date date = new Date(birthMillis);
        long currMillis = System.currentTimeMillis();
        String result = "";
        long interval = (currMillis - birthMillis) / 1000;
        // The video variant has no seconds step, so anything under a minute is 刚刚.
        if (interval < 60) {
            result = "刚刚";
        } else if (interval < 60 * 60) {
            long minute = interval / 60;
            result = minute + "分钟前";
        } else if (interval < 60 * 60 * 24) {
            long hour = interval / (60 * 60);
            result = hour + "小时前";
        } else if (interval < 60 * 60 * 24 * 30) {
            long day = interval / (60 * 60 * 24);
            result = day + "天前";
        } else if (interval < 60 * 60 * 24 * 365) {
            long month = interval / (60 * 60 * 24 * 30);
            result = month + "月前";
        } else {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            result = dateFormat.format(date);
        }
        return result;
    }

    /**
     * 将long型的时间数据转换为字符串格式
     *
     * @param birthMillis 毫秒
     * @param formatArg   格式比如:"yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String formatTimeString(long birthMillis, String formatArg) {
        if (formatArg == null || formatArg.trim().equals("")) {
            formatArg = "yy-MM-dd HH:mm";
        }

        final String format = formatArg;
        Date date = new Date(birthMillis);
        String result = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
        result = dateFormat.format(date);
        return result;
    }

    /**
     * 将long型的时间数据转换为字符串格式
     *
     * @param birthMillis
     * @param timeZone
     * @param formatArg   格式比如:"yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String formatTimeStringByZone(long birthMillis, String timeZone, String formatArg) {
        if (formatArg == null || formatArg.trim().equals("")) {
            formatArg = "yy-MM-dd HH:mm";
        }

        final String format = formatArg;
        Date date = new Date(birthMillis);
        String result = "";
        // Uses the default locale. TimeZone.getTimeZone returns GMT for an unrecognized id, so an
        // unknown zone formats in GMT.
        DateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(TimeZone.getTimeZone(timeZone));
        result = dateFormat.format(date);
        return result;
    }

    /**
     * 返回这一刻的时间
     *
     * @return 时间字符串
     */
    public static String getCurrentTime() {
        // hh is the 12-hour clock with no AM/PM marker, and the month and day digits run together
        // after a single hyphen.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMdd-hh:mm");
        final Date curDate = new Date();//获取当前时间
        return sdf.format(curDate);
    }


    public static String getCurrentYear() {
        // Gives the four-digit year of the current time in the default time zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        final Date curDate = new Date();//获取当前时间
        return sdf.format(curDate);
    }
}
