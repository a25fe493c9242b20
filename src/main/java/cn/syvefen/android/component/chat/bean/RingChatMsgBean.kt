/*
 * Serializable chat message holding a payload and its style type.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class RingChatMsgBean : Serializable {

    var payload: Payload? = null
    var styleType: String? = null
}
