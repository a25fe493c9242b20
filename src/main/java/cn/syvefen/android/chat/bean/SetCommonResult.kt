/*
 * Serializable result that defaults to false, failure code 0 and a null description.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

class SetCommonResult : Serializable {
    var result = false
    var failedCode = 0
    var failedDesc: String? = null
}
