/*
 * Wraps any payload with an item type so a multi-type list adapter can choose a row layout; the
 * companion joins permission codes into strings and maps types to grid spans.
 */
package cn.syvefen.cpnt_voiceparty.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * 活动中心的数据实体类
 */
class ActivityWrapper(override val itemType: Int, var data: Any?) : Serializable,
    MultiItemEntity {

    companion object {
        const val CODE_GAME_OWNER = 100
        const val CODE_INTEREST_PLAY_OWNER = 99
        const val CODE_INTEREST_PLAY_MANAGER = 104
        const val CODE_INTEREST_PLAY_GUEST = 101
        const val CODE_LIMIT_ACTIVITY_GUEST = 102

        /**
         * 类别
         */
        const val TYPE_TITLE = 0           // 每个类别的title
        const val TYPE_BASE_TOOL = 1
        const val TYPE_4COL = 2

        /**
         * 获取activity的相关权限码
         */
        fun getOwnerCode(): String {
            // Yields "99,100", with the interest-play code before the game code.
            return "$CODE_INTEREST_PLAY_OWNER,$CODE_GAME_OWNER"
        }

        fun getManagerCode() = "$CODE_INTEREST_PLAY_MANAGER"

        /**
         * Yields "101,102".
         */
        fun getGuestCode() = "$CODE_INTEREST_PLAY_GUEST,$CODE_LIMIT_ACTIVITY_GUEST"

        /**
         * 获取每一项占的位置（20分配）
         */
        fun getSpanCount(type: Int): Int {
            // Spans out of 20: a title fills the row, TYPE_4COL takes 5 so four fit, any other
            // type takes 4, giving five per row.
            return when (type) {
                TYPE_TITLE -> 20
                TYPE_4COL -> 5
                else -> 4
            }
        }
    }
}
