/*
 * Measures time between calls that share a key, storing the latest timestamp for each key in a
 * mutable map.
 */
package cn.syvefen.android.lib.common.utils

object TimeCostUtils {
    val VIDEO_MERGE_TIME = "video_merge_time"
    val OSS_UPLOAD_TIME = "oss_upload_time"

    var timeForTrack = mutableMapOf<String, Long>()

    fun recordTime(key:String): Long{
        val curTime = System.currentTimeMillis()
        // The first call for a key returns the current epoch milliseconds rather than a duration.
        // Calls at 1000 and then 1500 ms return 500 on the second call.
        val cost = if (timeForTrack.contains(key)){
            curTime - timeForTrack[key]!!
        }else{
            curTime
        }
        timeForTrack[key] = curTime
        return cost
    }
}
