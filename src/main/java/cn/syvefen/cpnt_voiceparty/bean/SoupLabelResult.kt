/*
 * Serializable named group of TagItemBean labels; the list stays null until set.
 */
package cn.syvefen.cpnt_voiceparty.bean

import java.io.Serializable

class SoupLabelResult : Serializable {
    var name: String? = ""
    var labels: ArrayList<TagItemBean>? = null
}
