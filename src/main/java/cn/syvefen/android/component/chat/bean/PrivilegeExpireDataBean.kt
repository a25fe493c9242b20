/*
 * Groups two optional PrivilegeExpireBean notices; both start null and are serialized along with
 * this object.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class PrivilegeExpireDataBean : Serializable {
    var chatBubble: PrivilegeExpireBean? = null
    var chatRingmate: PrivilegeExpireBean? = null
}
