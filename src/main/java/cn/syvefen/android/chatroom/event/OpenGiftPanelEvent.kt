/*
 * Serializable data class that wraps one optional, mutable map from string keys to any values.
 */
package cn.syvefen.android.chatroom.event

import java.io.Serializable

data class OpenGiftPanelEvent(
    var map: Map<String, Any>? = null
) : Serializable
