/*
 * Serializable result holding a success flag, false by default, and an optional message.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class BaseDataBean : Serializable {
    var success = false
    var message: String? = null
}
