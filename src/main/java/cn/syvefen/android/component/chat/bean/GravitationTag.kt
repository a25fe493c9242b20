/*
 * Serializable holder of nullable strings describing a tag and one related tag, all initially
 * null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class GravitationTag : Serializable {
    var id: String? = null
    var tagName: String? = null
    var categoryId: String? = null
    var status: String? = null
    var relateTagId: String? = null
    var relateTagName: String? = null
}
