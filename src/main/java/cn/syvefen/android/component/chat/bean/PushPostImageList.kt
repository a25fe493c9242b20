/*
 * Serializable pair of nullable strings, both null until set after construction.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

class PushPostImageList : Serializable {
    var imageUrl: String? = null
    var labelName: String? = null
}
