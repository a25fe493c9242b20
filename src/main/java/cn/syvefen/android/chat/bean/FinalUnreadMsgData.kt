/*
 * Mutable Serializable holder of an avatar name, targetIdEcpt and a timestamp starting at 0.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class FinalUnreadMsgData : Serializable {
    var avatarName: String? = null
    var targetIdEcpt: String? = null
    var timestamp: Long = 0
}
