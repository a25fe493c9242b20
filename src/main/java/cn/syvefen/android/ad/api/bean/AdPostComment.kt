/*
 * Serializable holder for a comment text and the name shown with it.
 */
package cn.syvefen.android.ad.api.bean

import java.io.Serializable

class AdPostComment : Serializable {
    var commentContent: String? = null
    var avatarName: String? = null
}
