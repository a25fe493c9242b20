/*
 * Serializable page of FollowGroupModel entries, with page counters starting at 1, a next-page
 * flag, and three nullable counts defaulting to 0.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class MyGroupModel : Serializable {
    var followGroupModels: ArrayList<FollowGroupModel>? = null
    var role = 0
    var hasNext = false
    var masterTotal: Long? = 0
    var managerTotal: Long? = 0
    var commonTotal: Long? = 0
    var totalPageNum: Int = 1
    var curPageNum: Int = 1

    companion object {
        const val MASTER = 1
        const val MANAGER = 2
        const val VISITOR = 3
    }
}
