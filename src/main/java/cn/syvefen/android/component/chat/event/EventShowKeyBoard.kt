/*
 * Empty Serializable class that carries no data, so only its type matters.
 */
package cn.syvefen.android.component.chat.event

import java.io.Serializable

class EventShowKeyBoard: Serializable
