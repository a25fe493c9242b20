/*
 * Holds a group invitation's ids and display data as a Serializable record.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupInviteModel : Serializable {
    /**
     * Every field starts null.
     */
    var applyId: String? = null
    var roomId: String? = null
    var inviterUserId: String? = null
    var roomName:String? = null
    var groupAvatar :String? = null
    var memberCount :String? = null
}
