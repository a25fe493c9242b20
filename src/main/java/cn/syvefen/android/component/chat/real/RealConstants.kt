/*
 * Holds one string constant whose value equals its own name.
 */
package cn.syvefen.android.component.chat.real

object RealConstants {
    const val CONVERSATION_STATE_NORMAL = "CONVERSATION_STATE_NORMAL"
}
