/*
 * Holds one message id string, which stays reassignable after construction.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class RandomTopicFirstMsg(var msgId: String)
