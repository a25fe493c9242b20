/*
 * Formats timestamps for group screens. Apply times show as HH:mm on today's date and MM-dd
 * otherwise. Registration age is counted as whole elapsed days.
 */
package cn.syvefen.android.component.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object GroupDateUtil {
    @JvmStatic
    fun formatDateForApply(time: Long?): String {
        // Null, zero or negative times give an empty string.
        if (time == null || time <= 0) {
            return ""
        }
        val mCalendarUtil = Calendar.getInstance()
        var year: Int
        var day: Int
        mCalendarUtil.time = Date(System.currentTimeMillis())
        var todayYear: Int
        var todayDay: Int
        todayYear = mCalendarUtil[Calendar.YEAR]
        todayDay = mCalendarUtil[Calendar.DAY_OF_YEAR]
        mCalendarUtil.time = Date(time)
        year = mCalendarUtil[Calendar.YEAR]
        day = mCalendarUtil[Calendar.DAY_OF_YEAR]
        // Compares year and day-of-year in the device time zone. Yesterday shows as MM-dd, and the
        // same date a year ago also shows MM-dd with no year.
        return if (todayYear == year && todayDay == day) {
            //如果在同一天
            SimpleDateFormat("HH:mm", Locale.CHINA).format(time)
        } else {
            SimpleDateFormat("MM-dd", Locale.CHINA).format(time)
        }
    }

    /**
     * 注册天数
     */
    @JvmStatic
    fun getRegisterDays(time: Long?): Int {
        if (time == null || time <= 0) {
            return 0
        }
        val currentTime = System.currentTimeMillis()
        val diff = currentTime - time
        if (diff <= 0) {
            return 0
        }
        // Integer division keeps only whole 24-hour periods, so 47 hours gives 1. Future times
        // already returned 0 above.
        return (diff / (24 * 60 * 60 * 1000)).toInt()
    }
}
