/*
 * Records per user whether their home page has been visited, as one boolean key per user id in SKV
 * storage.
 */
package cn.syvefen.android.square.utils

import cn.syvefen.android.lib.common.utils.mmkv.SKV

/**
 * 广场 SKV工具类
 */
object SquareSKVUtil {

    const val KEY_HOME_PAGE_FIRST_VISIT_PREFIX = "home_page_first_visit_"

    /**
     * 是否第一次访问该用户的主页
     */
    fun isFirstVisit(userIdEcpt: String?): Boolean {
        // A null or empty id never counts as a first visit.
        val userId = userIdEcpt ?: return false
        if (userId.isEmpty()) return false
        // A missing key reads as true; for id "abc" the key is "home_page_first_visit_abc".
        return SKV.single().getBoolean(KEY_HOME_PAGE_FIRST_VISIT_PREFIX + userId, true)
    }

    fun setHasVisit(userIdEcpt: String?) {
        val userId = userIdEcpt ?: return
        if (userId.isEmpty()) return
        SKV.single().putBoolean(KEY_HOME_PAGE_FIRST_VISIT_PREFIX + userId, false)
    }
}
