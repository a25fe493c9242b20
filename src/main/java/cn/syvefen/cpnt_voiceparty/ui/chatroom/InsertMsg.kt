/*
 * Pairs a message typed Any? with an integer position, so any object or null fits.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom

data class InsertMsg(
    var msg: Any?,
    var position: Int
)
