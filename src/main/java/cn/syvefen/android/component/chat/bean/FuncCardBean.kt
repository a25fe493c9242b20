/*
 * Serializable function card with icon, text, link and position; type starts empty and has no
 * setter.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class FuncCardBean : Serializable {
    var iconUrl: String? = null
    var text: String? = null
    var linkUrl: String? = null
    var content: String? = null
    val type: String = ""
    var position: Int? = 0
}
