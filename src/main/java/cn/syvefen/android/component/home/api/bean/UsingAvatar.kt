/*
 * Serializable data holder for avatar fields, all nullable strings defaulting to null.
 */
package cn.syvefen.android.component.home.api.bean

import java.io.Serializable

/**
 * Every property is a mutable var, so instances can be filled after construction.
 */
data class UsingAvatar(
    var avatarColor: String? = null,
    var avatarName: String? = null,
    var bizId: String? = null,
    var expireTime: String? = null,
    var params: String? = null,
    var source: String? = null,
) : Serializable
