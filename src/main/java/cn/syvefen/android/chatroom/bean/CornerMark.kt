/*
 * Serializable room corner badge: markType picks the animation kind, markId picks the meaning, and
 * the is-predicates test markId against the companion ids.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * @description: 房间角标
 */
class CornerMark : Serializable {
    // 1：MC高级动态图标，2：MC普通动态图标，3：静态图标（无动画）
    var markType: Int? = -1

    // 角标id 1.MC高品、2.MC热门、3.时光列表、4.livehouse
    var markId: Int? = -1

    // 静态角标
    var markImage: String? = null

    // 昼间模式缩写边角图
    var dayBorder: String? = null

    // 夜间模式缩写边角图
    var nightBorder: String? = null

    /**
     * 是否是高品
     */
    fun isHighQuality() = markId == MARK_ID_HIGH_QUALITY

    /**
     * 是否是热门
     */
    fun isHot() = markId == MARK_ID_TYPE_HOT

    /**
     * 是否是时光列表
     */
    fun isTimeList() = markId == MARK_ID_TIME_LIST

    /**
     * 是否是live house
     */
    fun isLiveHouse() = markId == MARK_ID_LIVE_HOUSE

    /**
     * TYPE values pair with markType and MARK_ID values pair with markId; a null or default -1
     * markId makes every predicate false.
     */
    companion object {
        // 1：MC高级动态图标，
        const val TYPE_ONE = 1

        // 2：MC普通动态图标，
        const val TYPE_TWO = 2

        // 3：静态图标（无动画）
        const val TYPE_THREE = 3

        // 角标id 1.MC高品、2.MC热门、3.时光列表、4.livehouse、5.十级特权、6.关注、7.去过
        const val MARK_ID_HIGH_QUALITY = 1
        const val MARK_ID_TYPE_HOT = 2
        const val MARK_ID_TIME_LIST = 3
        const val MARK_ID_LIVE_HOUSE = 4
        /**
         * Ids 5 to 7 have no matching predicate in this class, so matching them means comparing
         * markId directly.
         */
        const val MARK_ID_TEN_LEVEL_PRIVILEGE = 5
        const val MARK_ID_FOLLOW = 6    // 关注
        const val MARK_ID_HAVE_BEEN_TO = 7  // 去过
    }
}
