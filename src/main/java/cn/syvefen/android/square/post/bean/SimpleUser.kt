/*
 * Serializable user summary: userId is -1 until set, and the text fields start empty.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

class SimpleUser : Serializable {
    var userId: Long = -1
    var signature: String? = ""
    var avatarName: String? = ""
    var avatarColor: String? = ""
}
