/*
 * Serializable response base holding a success flag, an error code and a prompt; the defaults
 * (false, -1, empty) read as failure.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

open class BaseGroupResponse : Serializable {
    // 是否调用成功
    var success: Boolean = false
    // 错误码
    var code: Int = -1
    // 提示语
    var desc: String = ""
}
