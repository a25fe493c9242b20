/*
 * Serializable, mutable user profile; only serialNo is optional, nullable and defaulted.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class UserInfo(
    var avatarBgColor : String,
    var avatarName : String,
    var signature : String,
    var userIdEcpt: String,
    var serialNo : String ?= ""
) : Serializable
