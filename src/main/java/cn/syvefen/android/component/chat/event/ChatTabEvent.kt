/*
 * Data event holding a tab index, which is zero when none is given.
 */
package cn.syvefen.android.component.chat.event

data class ChatTabEvent(val tabIndex: Int = 0)
