/*
 * Carries a nullable follow flag, so null is distinct from false.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class OwnerFollowStatus(val followed :Boolean?)
