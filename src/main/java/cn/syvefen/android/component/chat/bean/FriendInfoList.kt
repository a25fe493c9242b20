/*
 * Serializable wrapper around a nullable, mutable list of FriendInfo.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class FriendInfoList(val friendInfoList: MutableList<FriendInfo>? = null) : Serializable
