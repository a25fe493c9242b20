/*
 * Carries a nullable reminded flag, which can be true, false or null.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class RoomRemindStatus(val reminded: Boolean?)
