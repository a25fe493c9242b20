/*
 * Immutable wrapper carrying a single integer rank value as one object.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class OnLineRank(val rank:Int)
