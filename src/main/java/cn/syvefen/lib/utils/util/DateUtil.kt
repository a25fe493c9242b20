/*
 * Formats a Date with one of the Pattern strings, keeping one SimpleDateFormat per thread so that
 * no formatter instance is shared between threads. formatChina uses a Chinese-locale formatter
 * fixed to GMT+8, while formatDefault uses the device's default locale and time zone.
 */
package cn.syvefen.lib.utils.util

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DateUtil {
    private const val GMT_8 = "GMT+8"
    private val chinaSdf: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            // Runs once per thread on its first get; the yyyy-MM-dd pattern set here is replaced
            // by the pattern passed on each call.
            override fun initialValue(): SimpleDateFormat {
                val format = SimpleDateFormat(Pattern.yyy_MM_dd.pattern, Locale.CHINA)
                format.timeZone = TimeZone.getTimeZone(GMT_8)
                return format
            }
        }
    private val defaultSdf: ThreadLocal<SimpleDateFormat> =
        object : ThreadLocal<SimpleDateFormat>() {
            @SuppressLint("SimpleDateFormat")
            override fun initialValue(): SimpleDateFormat {
                return SimpleDateFormat()
            }
        }

    fun formatChina(date: Date, pattern: Pattern): String {
        val sdf = chinaSdf.get()
        // applyPattern changes the thread's cached formatter, so it must come before every format
        // call.
        sdf!!.applyPattern(pattern.pattern)
        return sdf.format(date)
    }

    /**
     * 以本地时区格式化时间
     */
    fun formatDefault(date: Date, pattern: Pattern): String {
        val sdf = defaultSdf.get()
        sdf!!.applyPattern(pattern.pattern)
        return sdf.format(date)
    }

    enum class Pattern(val pattern: String) {
        yyy_MM_dd_HHmmss("yyyy-MM-dd HH:mm:ss"), yyy_MM_dd_HHmm("yyyy-MM-dd HH:mm"), yyy_MM_dd("yyyy-MM-dd"),
        HHmmss("HH:mm:ss"), yyyyMMdd_dot("yyyy.MM.dd"), MM_ddHHmm("MM-dd HH:mm"), MM_dd("MM-dd"), yyyy年MM月dd日("yyyy年MM月dd日"), yyyy年MM月(
            "yyyy年MM月"
        ),
        /**
         * hh is the 12-hour clock hour, 01 to 12, with no AM/PM marker.
         */
        yyyyMM("yyyyMM"), hh("hh");

    }
}
