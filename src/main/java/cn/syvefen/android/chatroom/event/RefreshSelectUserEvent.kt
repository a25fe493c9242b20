/*
 * Empty Serializable class; it holds no fields, so instances differ only by type.
 */
package cn.syvefen.android.chatroom.event

import java.io.Serializable

class RefreshSelectUserEvent : Serializable
