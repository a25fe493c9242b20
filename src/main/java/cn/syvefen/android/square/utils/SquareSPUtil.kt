/*
 * Keeps a capped list of closed recommended activity ids as a JSON string in SP storage. Each read
 * parses the stored string again, and each write rewrites the whole list.
 */
package cn.syvefen.android.square.utils

import com.google.common.reflect.TypeToken
import com.google.gson.Gson

/**
 * 广场 SP 工具类
 */
object SquareSPUtil {


    // 本地最多缓存 20 个已关闭的推荐活动
    private const val KEY_CIRCLE_CLOSE_REC_ACTIVITY_LIST = "square_circle_close_rec_activity_list"
    private const val MAX_CLOSE_REC_ACTIVITY_COUNT = 20
    private val GSON = Gson()

    private fun getCachedCloseRecActivityIdList(): ArrayList<Long> {
        var resultList: ArrayList<Long>
        // Reads the stored JSON string, with an empty string when nothing has been saved.
        val cachedJson = SPUtils.get(KEY_CIRCLE_CLOSE_REC_ACTIVITY_LIST, "") as String
        val type = object : TypeToken<ArrayList<Long?>?>() {}.type
        try {
            resultList = GSON.fromJson<ArrayList<Long>>(cachedJson, type)
        } catch (e: Exception) {
            // A failed parse clears the stored value and yields an empty list, so broken data is
            // dropped rather than raised.
            SPUtils.put(KEY_CIRCLE_CLOSE_REC_ACTIVITY_LIST, "")
            resultList = ArrayList()
        }

        return resultList
    }

    fun hasClosedRecActivity(activityId: Long): Boolean {
        // Negative ids are never treated as closed.
        if (activityId < 0) return false
        return getCachedCloseRecActivityIdList().contains(activityId)
    }

    fun putClosedRecActivity(activityId: Long) {
        if (activityId < 0) return
        val recClosedActivityList = getCachedCloseRecActivityIdList()
        // Duplicates are ignored, so the order of first closing is kept.
        if (recClosedActivityList.contains(activityId)) return
        recClosedActivityList.add(activityId)
        var newList: ArrayList<Long>
        // Only the newest 20 ids are kept: with 21 entries, subList(1, 21) drops the oldest.
        if (recClosedActivityList.size > MAX_CLOSE_REC_ACTIVITY_COUNT) {
            newList = ArrayList(recClosedActivityList.subList(recClosedActivityList.size - MAX_CLOSE_REC_ACTIVITY_COUNT, recClosedActivityList.size))
        } else {
            newList = recClosedActivityList
        }

        SPUtils.put(KEY_CIRCLE_CLOSE_REC_ACTIVITY_LIST, GSON.toJson(newList))
    }
}
