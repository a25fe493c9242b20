/*
 * Serializable pair of a user id and a nickname, both strings.
 */
package cn.syvefen.android.square.post.bean

import java.io.Serializable

data class ShareUserMo(
        var userId: String,
        var nickName: String
) : Serializable
