/*
 * Wraps a read-only list of integer medal ids, so equality compares the list contents.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class MedalInfo(val medalIds: List<Int>)
