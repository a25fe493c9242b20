/*
 * Serializable result of a user limit check, with pass flag, messages, close state and unban time.
 * userLimitType starts at NORMAL (0); the companion also defines HAIWAI 1, ZHONG_BAO_CITY 2 and
 * TEENAGER 3 as static codes.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

class LimitCheckModel : Serializable {

    var userLimitType = NORMAL
    var checkPass = false
    var content: String? = null
    var onClose = false
    var onCloseContent: String? = null
    var friendly = false
    var unbanTime: String? = null
    var isAdult = false
    var registerFlag = false
    var supCreateCount = 0

    companion object {
        @JvmStatic
        var NORMAL = 0
        @JvmStatic
        var HAIWAI = 1
        @JvmStatic
        var ZHONG_BAO_CITY = 2
        @JvmStatic
        var TEENAGER = 3
    }
}
