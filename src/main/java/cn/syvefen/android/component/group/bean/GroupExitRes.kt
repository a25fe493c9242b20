/*
 * Serializable result holding a success flag plus a failure code and description.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupExitRes : Serializable {
    var result: Boolean? = false
    var failedCode = 0
    var failedDesc: String? = null
}
