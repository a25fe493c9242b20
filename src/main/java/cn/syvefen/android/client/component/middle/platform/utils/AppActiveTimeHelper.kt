/*
 * Adds up how long the app is used each day and keeps the total in RingMMKV, under a key built
 * from the day of the year. startTime marks the start of the interval being measured.
 * calculateCurrentDuring adds the time since startTime and then moves startTime forward, and
 * hasTwentyMinutes reads the stored total back.
 */
package cn.syvefen.android.client.component.middle.platform.utils

import cn.syvefen.android.utils.pack.RingMMKV

import java.util.Calendar

/**
 * Description: 获取App的活跃时长的helper
 */
object AppActiveTimeHelper {

    const val TAG = "AppActiveTimeHelper"

    var startTime: Long = 0

    //当天活跃时长的存储key
    private fun timeKey() = "${Calendar.getInstance().get(Calendar.DAY_OF_YEAR)}app_active_time"

    //获取今天的活跃时长 ms
    private fun todayActiveTime() = RingMMKV.getMmkv().getLong(timeKey(), 0)

    //距上次计算不少于10秒才计算一次时长，
    // 然后累加到mmkv 上
    fun calculateCurrentDuring() {
        val currentTimeMillis = System.currentTimeMillis()
        // Calls less than 10 s apart return without moving startTime, so the skipped time is
        // counted by the next call that gets through.
        if (currentTimeMillis - startTime < 10000) {
            return
        }
        val during = currentTimeMillis - startTime
        startTime = currentTimeMillis
        RingMMKV.getMmkv().putLong(timeKey(), todayActiveTime()+during)
    }

    fun hasTwentyMinutes(): Boolean {
        return try {
            // The threshold is 20 * 60 * 1000 = 1,200,000 ms. Any exception while reading storage
            // gives false.
            todayActiveTime() > 20 * 60 * 1000
        } catch (e: java.lang.Exception) {
            e.toString()
            false
        }
    }

}
