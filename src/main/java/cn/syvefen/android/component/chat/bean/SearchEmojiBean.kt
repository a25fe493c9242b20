/*
 * Mutable serializable emoji search entry whose numeric ids default to 0 and whose text fields are
 * nullable.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class SearchEmojiBean : Serializable {
    var id: Long = 0
    var labelName: String? = null
    var pSearch: String? = null
    var packId: Long = 0
    var picUrl: String? = null
}
