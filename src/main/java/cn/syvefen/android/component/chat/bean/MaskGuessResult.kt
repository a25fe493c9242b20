/*
 * Immutable Serializable result holding an integer finger value, from, to and a message id.
 */
package cn.syvefen.android.component.chat.bean

import java.io.Serializable

data class MaskGuessResult(val finger: Int, val from: String?, val to: String?,val messageId : String?): Serializable
