/*
 * Serializable response that defaults to unsuccessful, code 0, and a null description and message.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class SetCommonResultPro : Serializable {
    var desc: String? = null
    var code = 0
    var message: String? = null
    var success = false
}
