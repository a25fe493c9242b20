/*
 * Mutable serializable pair of a title and icon URL; both start null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class BuzzHeader : Serializable {
    var title: String? = null
    var iconUrl: String? = null
}
