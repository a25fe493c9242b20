/*
 * Defines the source string used by the topic dialog's adapter and its log tag.
 */
package cn.syvefen.android.square.post.usertopic

const val SOURCE_TOPIC = "UserLinkedTopic"
