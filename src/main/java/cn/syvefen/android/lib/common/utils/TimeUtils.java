/*
 * Static helpers for millisecond timestamps: parsing a fixed date-time text, turning a remaining
 * time or a seconds count into Chinese or clock-style text, and testing whether times fall within
 * the next day or the same day, month or week. The day and month checks each have a long overload
 * that converts both stamps into Calendar objects and hands them to the Calendar overload, which
 * compares era, year and then day of year or month. No state is shared: each call builds its own
 * formatter or Calendar, and all of them use the device's default time zone.
 */
package cn.syvefen.android.lib.common.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 时间Utils
 *
 */
public class TimeUtils {

    /**
     * Expects year-month-day hour:minute:second text with a 24-hour hour, read in the default time
     * zone; null, another layout or any parse failure leaves the result at 0.
     */
    public static long dateToStamp(String str) {
        long time = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(str);
            time = date.getTime();
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * 定时器时间显示。xx天 xx时。
     *
     * @param timeStamp 时间戳
     * @return
     */
    public static String getDatePoor(long timeStamp, long nowTime) {
        Date d1 = new Date(timeStamp);// 定时器
        Date d2 = new Date(nowTime);// 现在
        // diff is positive while the timer is still ahead of now; each of the following lines
        // takes whole units out of what remains.
        long diff = d1.getTime() - d2.getTime();// 这样得到的差值是毫秒级别
        // For diff = 90,061,000 ms the units are 1 day, 1 hour, 1 minute and 1 second, so the
        // result is "1天1时".
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);
        if (days > 0) {// 大于一天显示天数
            return days + "天" + hours + "时";
        }
        if (hours >= 1) {// 大于一小时小于24小时显示小时
            return hours + "时" + minutes + "分";
        }
        // One remaining second is not enough: 1,500 ms gives second 1 and falls through to "已过期".
        // A zero or negative diff makes every unit zero or negative, because division truncates
        // toward zero, and also ends there.
        if (minutes > 0 || second > 1) {// 小时一小时显示分钟
            return minutes + "分" + second + "秒";
        }
        return "已过期";
    }

    /**
     * @param second 秒
     * @return 格式化后的秒
     */
    public static String getFormatTime(int second) {
        String result = null;
        // Under a minute the output is minutes and seconds with zero padding, e.g. 7 gives
        // "00:07".
        if (second < 60) {
            result = "00:" + (second < 10 ? "0" + second : second);
        } else if (second <= 60 * 60) {
            // This branch runs up to and including an hour: 125 gives "02:05", and because the
            // bound is inclusive 3600 gives "60:00".
            int m = second / 60;
            int s = second % 60;
            result = (m < 10 ? "0" + m : m) + ":" + (s < 10 ? "0" + s : s);
        } else {
            // 3725 gives h 1, m 2, s 5, so "01:02:05"; hours above 99 simply print wider.
            int h = second / (60 * 60);
            int m = (second % (60 * 60)) / 60;
            int s = second % 60;
            result = (h < 10 ? "0" + h : h) + ":" +
                    (m < 10 ? "0" + m : m) + ":" +
                    (s < 10 ? "0" + s : s);
        }
        return result;

    }


    /***
     * 判断时间是否在1天之内
     * @param timestamp
     * @return
     */
    public static boolean isInOneDay(long timestamp){
        long nowtime = System.currentTimeMillis();
        // True only for a stamp strictly in the future and less than 86,400,000 ms ahead; past
        // stamps and now itself give false. The int product fits without overflow.
        return timestamp > nowtime && timestamp - nowtime < 24 * 60 * 60 * 1000;
    }


    /**
     * 比较两个时间戳是否是同一天
     */
    public static boolean isSameData(long data1, long data2){
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        SimpleDateFormat dateFormat = null;
        SimpleDateFormat dateFormat2 = null;
        Date dateObj = null, dateObj2 = null;

        try {
            // Formatting to whole seconds and parsing back drops the milliseconds. Both calendars
            // then hold the stamps in the default zone, and only era, year and day of year are
            // compared, so 23:59 and 00:01 of the next day differ.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            dateFormat2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // 将毫秒时间戳转化为Date
            String date1 = dateFormat.format(data1);
            String date2 = dateFormat2.format(data2);

            dateObj = dateFormat.parse(date1);
            dateObj2 = dateFormat2.parse(date2);
            calendar1.setTime(dateObj);
            calendar2.setTime(dateObj2);
            return isSameDay(calendar1, calendar2);
        } catch (Exception e) {
            // Any formatting or parsing failure is printed and reported as not the same day.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null for either calendar gives false; otherwise both must agree on era, year and day of
     * year, which together pin down one calendar day in each calendar's own zone.
     */
    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if(calendar1 != null && calendar2 != null) {
            if(calendar1.get(Calendar.ERA)== calendar2.get(Calendar.ERA) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isSameMonth(long data1, long data2) {
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        SimpleDateFormat dateFormat = null;
        SimpleDateFormat dateFormat2 = null;
        Date dateObj = null, dateObj2 = null;

        try {
            // Same format-and-parse round trip as the day check, then era, year and month are
            // compared through the Calendar overload.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            dateFormat2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // 将毫秒时间戳转化为Date
            String date1 = dateFormat.format(data1);
            String date2 = dateFormat2.format(data2);

            dateObj = dateFormat.parse(date1);
            dateObj2 = dateFormat2.parse(date2);
            calendar1.setTime(dateObj);
            calendar2.setTime(dateObj2);
            return isSameMonth(calendar1, calendar2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Month alone is not enough: the same month in different years or eras gives false, and null
     * on either side also gives false.
     */
    public static boolean isSameMonth(Calendar calendar1, Calendar calendar2) {
        if(calendar1 != null && calendar2 != null) {
            if(calendar1.get(Calendar.ERA)== calendar2.get(Calendar.ERA) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是这个星期
     * @return
     */
    public static boolean isThisWeek(long timeStamp) {
        Calendar todaySac = Calendar.getInstance(Locale.CHINA);
        // The first day must be set before WEEK_OF_YEAR is read. Because the same calendar is then
        // moved to the stamp, the second read also counts weeks from Monday.
        todaySac.setFirstDayOfWeek(Calendar.MONDAY);
        int currentWeek = todaySac.get(Calendar.WEEK_OF_YEAR);
        long now = todaySac.getTimeInMillis();

        Date date = new Date(timeStamp);
        todaySac.setTime(date);
        int week = todaySac.get(Calendar.WEEK_OF_YEAR);

        // Matching week numbers alone would also accept the same week number of another year; the
        // seven-day distance from now rules that out. A stamp later than now in the same week also
        // passes.
        return week == currentWeek && Math.abs(timeStamp - now) < 7L * 24 * 60 * 60 * 1000;
    }

    /**
     * 今天的时分是否超过某一个时间
     * @param hour
     * @return
     */
    public static boolean isTodayOverTimeByHour(int hour) {
        try {
            Calendar todaySac = Calendar.getInstance(Locale.CHINA);
            int currentHourOfDay = todaySac.get(Calendar.HOUR_OF_DAY);
            // Compares only the 24-hour clock hour: with hour 18 the result is true at 18:05 and
            // false at 17:59, and minutes are ignored.
            return currentHourOfDay >= hour;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
