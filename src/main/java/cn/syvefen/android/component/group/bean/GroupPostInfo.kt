/*
 * Serializable post summary: numeric id, nullable title and image, and integer comment and like
 * fields.
 */
package cn.syvefen.android.component.group.bean

import java.io.Serializable

class GroupPostInfo : Serializable {
    var postId: Long = 0
    var title: String? = null
    var img: String? = null
    var comment = 0
    var like = 0
}
