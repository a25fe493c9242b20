/*
 * Holds a share tab that java.io.Serializable can serialize.
 */
package cn.syvefen.android.chatroom.bean

import java.io.Serializable

/**
 * Both fields accept null and have no defaults.
 */
data class ShareTab(var name: String?, var type: Int?) : Serializable
