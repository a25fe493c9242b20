/*
 * Holds message strings in a mutable list; both the list and its reference can change.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class AtMeMessageRead(var msg: MutableList<String>)
