/*
 * Serializable ktvRecord privilege flag with a remaining count, defaulting to false and zero.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class RoomUserPrivilegeBean : Serializable {
    var ktvRecord = false
    var ktvRecordRemainNum = 0
}
