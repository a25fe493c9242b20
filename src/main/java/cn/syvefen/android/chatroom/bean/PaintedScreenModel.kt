/*
 * Serializable screen data with display and animation URLs and a nullable task list, where each
 * task carries a rule id, a completion type and per-card details.
 */
package cn.syvefen.android.chatroom.bean

class PaintedScreenModel : java.io.Serializable {
    var taskDTOList: MutableList<TaskDTO>? = null
    var displayUrl: String? = null
    var animationUrl: String? = null


    class TaskDTO : java.io.Serializable {

        var ruleId: String = ""

        /**
         * 1 完成 2 未完成
         */
        var itemType: Int = ITEM_TYPE_UN_COMPLETE

        var detailDTOList: List<DetailDTO>? = null

        /**
         * Per-card entry; hasComplete starts false until set.
         */
        class DetailDTO : java.io.Serializable {
            var cardUrl: String? = null
            var hasComplete: Boolean = false
        }

        /**
         * Values for itemType; a new task defaults to 2.
         */
        companion object {
            /** 完成 */
            const val ITEM_TYPE_COMPLETE = 1

            /** 未完成 */
            const val ITEM_TYPE_UN_COMPLETE = 2

        }
    }
}
