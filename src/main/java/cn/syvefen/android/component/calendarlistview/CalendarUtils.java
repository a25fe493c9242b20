/*
 * Static date helpers for the calendar list, taking zero-based months as java.util.Calendar does.
 * Dates become compact strings of the year followed by a two-digit one-based month and a two-digit
 * day, and validity means that string appears in a given list. Day equality compares the year,
 * month and day fields of a CalendarDay.
 */
package cn.syvefen.android.component.calendarlistview;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.List;

public class CalendarUtils {

    /**
     * Number of days in the given month.
     *
     * @param month month.
     * @param year  year.
     * @return number of days in the given month.
     * @throws IllegalArgumentException if the month is invalid.
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap rule: 2024 and 2000 give 29, while 1900 (divisible by 100 but not
                // 400) gives 28.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                // Only the twelve Calendar month constants, 0 to 11, are accepted.
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    public static String convert2DateStr(int year, int month, int day) {
        StringBuilder dateStr = new StringBuilder();
        dateStr.append(year);
        // Shifts the zero-based month to one-based, so year 2024, month 0, day 5 becomes
        // "20240105".
        month = month + 1;
        if (month < 10) {
            dateStr.append("0");
        }
        dateStr.append(month);

        if (day < 10) {
            dateStr.append("0");
        }
        dateStr.append(day);
        return dateStr.toString();
    }

    private static boolean equalDay(int year, int month, int day, CalendarDay calendarDay) {
        if (calendarDay == null) {
            return false;
        }
        return calendarDay.year == year && calendarDay.month == month && calendarDay.day == day;
    }

    public static boolean isToday(int year, int month, int day, CalendarDay calendarDay) {
        // Both isToday and isSelectedDay use the same field comparison; only the CalendarDay the
        // caller passes differs, and null gives false.
        return equalDay(year, month, day, calendarDay);
    }

    public static boolean isSelectedDay(int year, int month, int day, CalendarDay calendarDay) {
        return equalDay(year, month, day, calendarDay);
    }

    public static boolean isValid(int year, int month, int day, List<String> validDates) {
        return isValid(convert2DateStr(year, month, day), validDates);
    }

    public static boolean isValid(String date, List<String> validDates) {
        // An empty or null date is never valid; validDates is used unguarded, so it must not be
        // null.
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return validDates.contains(date);
    }

    public static String convert2DateStr(long timestamp) {
        // Splits the timestamp into fields through CalendarDay and formats them with the int
        // overload.
        CalendarDay calendarDay = new CalendarDay(timestamp);
        return convert2DateStr(calendarDay.year, calendarDay.month, calendarDay.day);
    }
}
