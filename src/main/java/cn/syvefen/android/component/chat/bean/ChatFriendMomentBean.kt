/*
 * Pairs an optional moment payload with an optional trackId.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class ChatFriendMomentBean(val payload: ChatFriendMomentPayLoad?, val trackId: String?) : Serializable
