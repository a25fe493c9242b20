/*
 * Holds the avatar, name, signature and user ID fields of one recommended chat entry.
 */
package cn.syvefen.android.component.bubble.api.bean

import java.io.Serializable

class RecommendChatBean : Serializable {
    //头像
    var avatarColor: String? = null
    //签名
    var signature: String? = null
    var avatarName: String? = null
    var userIdEcpt: String? = null
}
