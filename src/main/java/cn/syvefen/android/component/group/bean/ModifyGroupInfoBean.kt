/*
 * Serializable result with a success flag, false by default, and an optional message.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class ModifyGroupInfoBean : Serializable {
    var msg: String? = null
    var success = false
}
