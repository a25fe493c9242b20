/*
 * Listener that receives a Boolean state and an optional message string.
 */
package cn.syvefen.android.component.interfaces

interface OnChatMessageStateChangedListener {
    fun onChatMessageStateChanged(state: Boolean, msg: String?)
}
