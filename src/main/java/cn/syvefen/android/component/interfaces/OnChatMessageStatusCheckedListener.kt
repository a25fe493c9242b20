/*
 * Listener that receives a checked flag, an Int status and an optional message.
 */
package cn.syvefen.android.component.interfaces

interface OnChatMessageStatusCheckedListener {
    fun onChatMessageStatusChecked(isChecked: Boolean, checkStatus: Int, msg: String?)
}
