/*
 * A recommendation row holding a list of RecommendUser cards; as a RingMultiItem it always reports
 * item type 4.
 */
package cn.syvefen.android.square.bean

import cn.syvefen.android.lib.common.RingMultiItem

import java.io.Serializable

/**
 * 推荐卡片数据
 */
class RecommendUserInfo : Serializable, RingMultiItem {
    /**
     * 卡片下标
     */
    var position = -1
    override val itemType = 4
    var cardList: List<RecommendUser>? = null

    class DislikeReason : Serializable {
        /**
         * type stays -1 until set, and is otherwise REASON_TYPE_DISLIKE_AUTHOR (0) or
         * REASON_TYPE_DISLIKE_RING_REC (1).
         */
        var type = -1
        var code: String? = ""
        var reason: String? = ""

        companion object {
            const val REASON_TYPE_DISLIKE_AUTHOR = 0
            const val REASON_TYPE_DISLIKE_RING_REC = 1
        }
    }
}
