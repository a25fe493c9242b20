/*
 * Measures wall-clock time between named start and end calls and reports it as an analytics event.
 * Start times are kept in a concurrent map keyed by function name. endTraceFunction reads the
 * start time, reports the difference and by default removes the entry, so each end needs an
 * earlier start. Without isOverValue, a repeated start keeps the first time.
 */
package cn.syvefen.android.component.chat.utils

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2

import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ChatPerformanceTraceUtils {
    private val performanceStoreData = ConcurrentHashMap<String, Long>()

    /**
     * 性能统计，启动计时
     */
    @JvmStatic
    @JvmOverloads
    fun startTraceFunction(functionName: String, isOverValue: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        // With isOverValue set, a later start replaces the earlier time. Otherwise putIfAbsent
        // keeps the first, so starts at 1000 and then 1100 leave 1000.
        if (isOverValue) {
            performanceStoreData[functionName] = currentTime
        } else {
            performanceStoreData.putIfAbsent(functionName, currentTime)
        }
    }

    /**
     * 性能统计，结束计时
     *
     * @param functionName 功能名字
     * @param auto         isClearTrace 结束计时后自动清除
     */
    @JvmStatic
    @JvmOverloads
    fun endTraceFunction(functionName: String, auto: Boolean = true) {
        val currentTime = System.currentTimeMillis()
        val startTime = performanceStoreData[functionName] ?: -1L

        // With no recorded start, an error event is sent and nothing is removed from the map.
        if (startTime == -1L) {
            RingAnalyticsV2.getInstance().onEvent(
                "pef", "ChatPerformanceTraceError", hashMapOf<String, Any>(
                    Pair("functionName", functionName),
                    Pair("errorType", "startTime null"),
                )
            )
            return
        }
        RingAnalyticsV2.getInstance().onEvent(
            "pef", "ChatPerformanceTrace", hashMapOf<String, Any>(
                Pair(functionName, (currentTime - startTime)),
            )
        )
        // Passing auto as false keeps the start time, so later ends measure from the same start
        // until clearTraceFunction is called.
        if (auto) {
            clearTraceFunction(functionName)
        }
    }

    /**
     * 性能统计，清除计时
     *
     * @param functionName 功能名字
     */
    @JvmStatic
    fun clearTraceFunction(functionName: String) {
        performanceStoreData.remove(functionName)
    }

}
