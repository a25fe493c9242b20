/*
 * Formats epoch-millisecond timestamps as display strings: a year, a dotted date with or without
 * the year, or a relative "time ago" label measured against a second timestamp. Every method
 * returns an empty string when a timestamp is null or not positive.
 */
package cn.syvefen.android.square.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object TimeUtil {
    /**
     * 获取 年 所在的时间
     */
    @JvmStatic
    fun getYear(time: Long?): String {
        return if (time != null && time > 0) {
            val ca = Calendar.getInstance()
            ca.timeInMillis = time
            ca[Calendar.YEAR].toString()
        } else {
            ""
        }
    }

    /**
     * 获取 date的描述
     */
    @JvmStatic
    fun getDate(time: Long?): String {
        return if (time != null && time > 0) {
            // The formatter is created on each call, so the output uses the device's default
            // locale and time zone at that moment.
            val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd")
            simpleDateFormat.format(Date(time))
        } else {
            ""
        }
    }

    /**
     * 获取 date的描述
     */
    @JvmStatic
    fun getDateNoYear(time: Long?): String {
        return if (time != null && time > 0) {
            val simpleDateFormat = SimpleDateFormat("MM.dd")
            simpleDateFormat.format(Date(time))
        } else {
            ""
        }
    }

    /**
     * 获取以基准时间为基准, 指定时间的描述
     */
    @JvmStatic
    fun getTimeDescFromBaseTime(time: Long?, baseTime: Long?): String {
        //如果time > baseTime, 直接返回空字符
        return if (time != null && time > 0 && baseTime != null && baseTime > 0 && time <= baseTime) {
            // Works in whole seconds, so each step below floors. For example, a gap of 90,000,000
            // ms is 90,000 s, then 1500 min, then 25 h, then 1 day, which gives "1天前".
            val timeSpace = (baseTime - time) / 1000
            if (timeSpace < 60) {
                "刚刚"
            } else {
                val inMinutes = timeSpace / 60
                if (inMinutes < 60) {
                    inMinutes.toString() + "分前"
                } else {
                    val inHours = inMinutes / 60
                    if (inHours < 24) {
                        inHours.toString() + "小时前"
                    } else {
                        val inDays = inHours / 24
                        if (inDays < 30) {
                            inDays.toString() + "天前"
                        } else {
                            // A month is counted as 30 days and a year as 12 such months. For
                            // example, 400 days gives 13 months, which falls through to "1年前".
                            val inMonth = inDays / 30
                            if (inMonth < 12) {
                                inMonth.toString() + "月前"
                            } else {
                                (inMonth / 12).toString() + "年前"
                            }
                        }
                    }
                }
            }
        } else {
            ""
        }
    }
}
