/*
 * Serializable pair of an optional user video list and user info.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class OthersVideosBean(
    val userVideoList: List<UserVideo>? = null,
    val userInfoResp: UserInfoResp? = null
) : Serializable
