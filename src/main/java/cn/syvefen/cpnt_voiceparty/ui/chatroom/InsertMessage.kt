/*
 * Pairs a nullable ImMessage with an integer position in one mutable data value.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

import cn.syvefen.imlib.msg.ImMessage

data class InsertMessage(
    var msg: ImMessage?,
    var position: Int
)
