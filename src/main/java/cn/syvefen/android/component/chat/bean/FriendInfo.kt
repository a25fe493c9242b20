/*
 * Serializable wrapper holding one friend's encrypted user id, possibly null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class FriendInfo(val userIdEcpt: String? = null) : Serializable
