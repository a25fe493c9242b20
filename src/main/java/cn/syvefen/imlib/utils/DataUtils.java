/*
 * Formats timestamps as compact year-month-day digit strings and produces random and time-based
 * identifiers.
 */
package cn.syvefen.imlib.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class DataUtils {

    /**
     * 毫秒时间戳转日期字符串
     */
    public static String convert2DateStr(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        // Calendar.getInstance uses the device's default time zone, so the same millis can map to
        // different dates on devices in different zones.
        return convert2DateStr(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                .get(Calendar.DATE));
    }

    /**
     * Calendar.YEAR, Calendar.MONTH, Calendar.DATE 时间转日期
     */
    public static String convert2DateStr(int year, int month, int date) {
        StringBuilder sb = new StringBuilder();
        sb.append(year);
        //由于在日历中月份是从0开始的，这里月份+1
        month = month + 1;
        // Month and day are zero-padded to two digits: month index 0 with date 5 appends "01" and
        // then "05".
        if (month < 10) {
            sb.append("0");
        }
        sb.append(month);
        if (date < 10) {
            sb.append("0");
        }
        sb.append(date);
        return sb.toString();
    }

    /**
     * 生成唯一的 id
     */
    public static String randomUUID() {
        return UUID.randomUUID().toString();
    }


    public static String randomMsgUUID() {
        // Keeps the last 8 characters of the 36-character UUID text, that is, its final 8 hex
        // digits, which allow 2^32 distinct values.
        return randomUUID().substring(28, 36);
    }

    /**
     * 生成消息 ID
     */
    public static String generateMsgId() {
        // A 13-digit zero-padded millisecond timestamp followed by a 5-digit random number from
        // 00000 to 99999, 18 digits in all. Ids created in different milliseconds therefore sort
        // by time.
        return String.format("%013d", System.currentTimeMillis()) + String.format("%05d", (long) (Math.random() * 100000));
    }
}
