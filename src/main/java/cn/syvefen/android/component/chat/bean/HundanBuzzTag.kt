/*
 * Serializable tag with nullable id, name, icon URL and text, all initially null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class HundanBuzzTag : Serializable {
    var id: String? = null
    var name: String? = null
    var iconUrl: String? = null
    var text: String? = null
}
