/*
 * Serializable tag entry with a type, a name and a selected flag.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class TagItemBean : Serializable {
    var type: Int? = 0
    var name: String? = ""
    var hasSelect: Boolean? = false
}
