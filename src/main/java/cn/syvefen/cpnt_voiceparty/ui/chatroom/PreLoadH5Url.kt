/*
 * Wraps a mutable list of URL strings passed around as one value.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class PreLoadH5Url(val urls: MutableList<String>)
