/*
 * Four nullable moment strings, each defaulting to empty instead of null.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ChatFriendMomentPayLoad(
    val title: String? = "",
    val content: String? = "",
    val jumpUrl: String? = "",
    val icon: String? = ""
) : Serializable
