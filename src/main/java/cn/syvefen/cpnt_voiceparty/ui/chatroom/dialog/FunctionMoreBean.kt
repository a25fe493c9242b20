/*
 * Holds one more-menu entry: an icon resource, a name, badge flags and a wrapped click callback.
 */
package cn.syvefen.cpnt_voiceparty.ui.chatroom.dialog

import java.io.Serializable

class FunctionMoreBean(
    var icon: Int = -1,
    var name: String = "",
    var showRedPoint: Boolean = false,
    var showNewTag: Boolean = false,
    onclick: () -> Unit = {},
) : Serializable {
    val onclick: (() -> Unit) = { onclick() }
}
