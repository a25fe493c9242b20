/*
 * Serializable request pairing a group id with an integer type and a locator string.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class GroupManagerRequest : Serializable {
    var groupId: Long = 0

    var type = 0

    var locator: String? = ""
}
