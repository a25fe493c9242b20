/*
 * Serializable wrapper around an optional user list, null by default.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class NoReplyList(val userList: List<UserList>? = null) : Serializable
