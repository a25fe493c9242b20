/*
 * Serializable extra data holding one music source address, kept through code shrinking.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MRHandCardMusicExtMo(
        var musicSourceUrl: String
) : Serializable
