/*
 * Mutable serializable record of optional strings and string lists; every field defaults to null.
 */
package cn.syvefen.android.component.home.user.model

import java.io.Serializable

data class MatchUserInfo(
    var avatarName: String? = null,
    var avatarColor: String? = null,
    var signature: String? = null,
    var postPicList: List<String>? = null,
    var cardDescs: List<String>? = null,
) : Serializable
