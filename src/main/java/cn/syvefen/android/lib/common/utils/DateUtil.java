/*
 * Formats epoch milliseconds and Date values with SimpleDateFormat in the default locale and time
 * zone, and compares times by calendar day or by a five-minute window. Each call builds its own
 * formatter, so no formatter is shared between calls. The string form of isToday parses and then
 * reuses the millisecond check, and daysBetween truncates both times to midnight before
 * subtracting.
 */
package cn.syvefen.android.lib.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Date formatting and day arithmetic. */
public class DateUtil {

    /** Two message times this close (ms) share one time stamp in the chat list. */
    private static final long CLOSE_ENOUGH_MILLIS = 5 * 60 * 1000L;

    public static String date2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String date2yyyyMMDD(Date date) {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date);
    }

    public static String date2HHmmss(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(date);
    }

    public static String dateMMddHHmm(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    public static boolean isToday(long time) {
        // Compares local date strings, so 00:01 and 23:59 of the same day both count as today.
        return date2String(time, "yyyy-MM-dd").equals(date2String(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /** A "yyyy-MM-dd" date is today. */
    public static boolean isToday(String date) throws ParseException {
        // An unreadable date throws ParseException; text after a valid date at the start of the
        // string is ignored.
        Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        return isToday(parsed.getTime());
    }

    public static boolean isCloseEnough(long time1, long time2) {
        // The bound is strict: two times exactly five minutes apart are not close enough.
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }

    /** Milliseconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTime(long millis) {
        // Negative input is clamped to zero, giving "00:00"; 3 725 000 ms is 3725 s, which is 1 h
        // 2 min 5 s and gives "01:02:05", while 65 000 ms gives "01:05".
        long seconds = Math.max(0, millis) / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /** Calendar days from start to end. */
    public static int daysBetween(long start, long end) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(start);
        Calendar to = Calendar.getInstance();
        to.setTimeInMillis(end);
        for (Calendar c : new Calendar[]{from, to}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding instead of truncating absorbs days of 23 or 25 hours, so 23 h / 24 h ≈ 0.96
        // counts as 1; an end before the start gives a negative count.
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / (24 * 3600 * 1000d));
    }
}
