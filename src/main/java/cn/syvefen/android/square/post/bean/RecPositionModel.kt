/*
 * Serializable position recommendation carrying follow state, an image and post text, with strings
 * defaulting to empty and the avatar list to null.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

class RecPositionModel : Serializable {
    var position: String? = ""
    var locationStr: String? = ""
    var followed = false
    var imageUrl: String? = ""
    var randomAvatarList: List<String>? = null
    var recReason: String? = ""
    var recPostContent: String? = ""
}
