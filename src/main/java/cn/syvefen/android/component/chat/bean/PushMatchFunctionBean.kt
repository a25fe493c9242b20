/*
 * Serializable set of four nullable strings, each null until assigned after construction.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class PushMatchFunctionBean : Serializable {
    var functionIcon: String? = null
    var functionText: String? = null
    var functionParam: String? = null
    var functionType: String? = null
}
