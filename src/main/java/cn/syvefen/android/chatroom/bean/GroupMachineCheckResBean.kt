/*
 * Serializable result that holds a numeric code, a success flag, a description and the group id as
 * a string.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupMachineCheckResBean : Serializable {
    var code = 0
    var success = false
    var desc: String? = null
    var groupId: String? = null
}
