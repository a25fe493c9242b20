/*
 * Serializable UserSendInfo list with a size field kept apart from it.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable
import java.util.ArrayList

class UserSendListModel : Serializable {
    var receivedList: ArrayList<UserSendInfo>? = null
    var size: Int? = null
}
