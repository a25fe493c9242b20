/*
 * Serializable holder of a room's earlier names and its last play type, classify code and
 * background ids.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class RoomBean : Serializable {
    var historyNames: MutableList<HistoryBean>? = null
    var lastPlayType: String? = ""
    var lastClassifyCode: Int? = 0
    var lastBackgroundId: Int? = 0
    var lastBackgroundClassifyId: Int? = 0


}
