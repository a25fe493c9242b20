/*
 * Marker interface with no members; implementing it makes a message type Serializable.
 */
package cn.syvefen.android.chat.bean

import java.io.Serializable

interface ChatMsgBean : Serializable
