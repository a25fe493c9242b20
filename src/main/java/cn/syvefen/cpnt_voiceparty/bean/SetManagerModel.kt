/*
 * Response to setting a manager: message content, success flag defaulting to false, and code.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SetManagerModel : Serializable {
    var content: String? = ""
    var success: Boolean = false
    var code: Int = 0
}
